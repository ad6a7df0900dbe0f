/*
 * Converts between Java and AIR runtime values for the game services extension, and handles
 * logging, error reporting and status events. Logging and error output depend on two static flags.
 * Errors and events are sent through the extension's static context. The array helpers convert
 * FREArray values to Java strings or ints. The byte helpers copy data to and from FREByteArray
 * buffers. Each buffer is acquired before it is read or written and released afterwards.
 */
package com.elsarix.extension.gameservices.util;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREByteArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameservices.GameServicesExtension;
import com.elsarix.extension.gameservices.events.ExtensionEvent;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class FREUtils
{
	/**
	 * Public and mutable, so callers can turn these on or off at runtime; DEBUG_ENABLED controls
	 * stack traces in handleException, DEBUG_OUTPUTS_ENABLED controls log.
	 */
	public static Boolean       DEBUG_ENABLED			= true;
	public static Boolean       DEBUG_OUTPUTS_ENABLED	= true;
	
	
	public static void log( String TAG, String message )
	{
		// The tag is prefixed with the extension ID, and a null message is logged as an empty
		// string.
		if (DEBUG_OUTPUTS_ENABLED)
			Log.d( GameServicesExtension.ID + "::" + TAG, (message != null) ? message : "" );
	}
	
	
	public static void handleException( FREContext context, Exception e )
	{
		if (DEBUG_ENABLED)
			e.printStackTrace();
		// The failure reaches ActionScript as an ERROR status event whose level is the exception
		// message, which may be null.
		if (context != null)
			context.dispatchStatusEventAsync( ExtensionEvent.ERROR, e.getMessage() );
	}

	
	public static void dispatchEvent(String code, String level)
	{
		// The event is silently dropped when no extension context is registered.
		if (GameServicesExtension.context != null)
			GameServicesExtension.context.dispatchStatusEventAsync( code, level );
	}
				
	
	
	
	public static String[] GetObjectAsArrayOfStrings( FREArray values )
	{
		try
        {
	        int s = (int)values.getLength();
	        String[] args = new String[s];

	        for (int i = 0; i < s; i++)
	        {
	        	args[i] = values.getObjectAt(i).getAsString();
	        }

	        return args;
        }
        catch (Exception e)
        {
        	// Any failure, such as a null array or a non-string element, discards the partial
        	// result and returns an empty array.
        	return new String[0];
        }
	}

	
	
	
	public static ArrayList<String> GetObjectAsListOfStrings (FREArray values)
	{
		try
		{
			ArrayList<String> a = new ArrayList<String>() ;

			for (int i = 0; i < values.getLength(); i++)
			{
				a.add(values.getObjectAt(i).getAsString() );
			}

			return a;
		}
		catch (Exception e)
		{
			return new ArrayList<String>();
		}
	}

	
	
	
	public static int[] GetObjectAsArrayOfNumbers( FREArray values )
	{
		try
        {
	        int s = (int)values.getLength();
	        int[] args = new int[s];

	        for (int i = 0; i < s; i++)
	        {
	        	args[i] = values.getObjectAt(i).getAsInt();
	        }

	        return args;
        }
        catch (Exception e)
        {
        	// A non-numeric element likewise empties the whole result.
        	return new int[0];
        }
	}	
	

	
	
	
	public static byte[] GetObjectAsByteArray (FREByteArray byteArray) throws Exception
	{
		// The buffer and its length are only valid between acquire and release.
		byteArray.acquire();
		byte [] result = new byte[(int) byteArray.getLength()];
		byteArray.getBytes().get(result);
		byteArray.release();
		return result;
	}

	
	
	
	public static FREByteArray byteToByteArray( byte[] data, int l ) throws Exception
	{
		FREByteArray result = FREByteArray.newByteArray();
		// The length is set before acquiring, so the buffer already holds l bytes when it is
		// written.
		result.setProperty("length", FREObject.newObject(l));

		result.acquire();

		ByteBuffer b = result.getBytes();
		((Buffer) b).position(0);
		b.put(data, 0, l);

		result.release();

		return result;
	}

	
	
	
	public static FREByteArray shortToByteArray( short[] data, int l ) throws Exception
	{
		FREByteArray result = FREByteArray.newByteArray();
		// Each short takes two bytes, so l=3 gives a 6-byte array.
		result.setProperty("length", FREObject.newObject(l * 2));

		result.acquire();

		ByteBuffer b = result.getBytes();
		((Buffer) b).position(0);
		for ( int i=0; i<l; i++ )
			b.putShort( data[i] );

		result.release();

		return result;
	}

	
	
	// Brings every sibling in front of currentView to the front, leaving currentView at the back
	public static void moveToBack (View currentView)
	{
		ViewGroup vg = (ViewGroup)currentView.getParent();
		int index = vg.indexOfChild(currentView);
		// Each pass moves the current first child to the end, so with children [A,B,V,C] and index
		// 2 the order becomes [V,C,A,B].
		for (int i = 0; i<index; i++)
			vg.bringChildToFront(vg.getChildAt(0));
	}
	
		

}
