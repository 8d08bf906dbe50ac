/*
 * Holds integer codes for three location states.
 */
package com.syvitec.cmm.bean;

public class LocateState {
	
	//Doing：正在
	public static final int LOCATING = 111;
	public static final int SUCCESS = 888;
	public static final int FAILED = 666;

}
