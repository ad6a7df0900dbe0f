package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The AIR runtime's part, under Robolectric: an app activity with one extension loaded as AIR loads it. */
public class AirHost {
	public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	public final FREContext context;
	private final Map<String, FREFunction> functions;

	public AirHost(FREExtension extension) {
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		functions = context.getFunctions();
	}

	/** An ActionScript value for a String, Boolean, number or FREObject. */
	public static FREObject value(Object value) throws Exception {
		if (value instanceof FREObject)
			return (FREObject) value;
		if (value instanceof String)
			return FREObject.newObject((String) value);
		if (value instanceof Boolean)
			return FREObject.newObject((Boolean) value);
		return FREObject.newObject(((Number) value).doubleValue());
	}

	/** An ActionScript Object with these name, value pairs; a null value leaves its property unset. */
	public static FREObject object(Object... properties) throws Exception {
		FREObject object = FREObject.newObject("Object", null);
		for (int i = 0; i < properties.length; i += 2)
			if (properties[i + 1] != null)
				object.setProperty((String) properties[i], value(properties[i + 1]));
		return object;
	}

	/** Calls a function by name, then waits for the AsyncTask work that it queued. */
	public FREObject call(String name, Object... args) throws Exception {
		FREObject[] values = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
			values[i] = value(args[i]);
		FREObject result = functions.get(name).call(context, values);
		FutureTask<Void> queued = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(queued);
		queued.get(10, TimeUnit.SECONDS);
		return result;
	}

	/** Starts the activity that the extension last asked Android for. */
	public <T extends Activity> ActivityController<T> launch(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	public List<String> codes() {
		List<String> codes = new ArrayList<String>();
		for (String[] event : context.events)
			codes.add(event[0]);
		return codes;
	}
}
