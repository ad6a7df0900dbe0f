// Stand-in for the AIR runtime (the host program, not rebuilt).
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
