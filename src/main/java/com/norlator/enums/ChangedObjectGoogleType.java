/*
 * Three constants, each mapped to a fixed int code, 0 to 2, returned by getValue.
 */
package com.norlator.enums;

public enum ChangedObjectGoogleType {
	Changed(0),

	Delete(1),

	NewChangedDel(2);
	
	private int value;
	
	private ChangedObjectGoogleType(int value){
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
