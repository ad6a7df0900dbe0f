/*
 * Prints a fixed version string to standard output and exits.
 */
package com.alrono.starproject.yoon.eng;

public class GetVersionCode {
	
	public static void main(String[] args) {
		System.out.println("7.0.0");
		
	}
	
}//class end
