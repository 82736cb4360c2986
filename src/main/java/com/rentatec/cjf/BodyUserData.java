package com.rentatec.cjf;

import java.io.Serializable;

/**
 * Pairs a string tag with an arbitrary object. Serializing succeeds only if mObject is
 * serializable too.
 */
public class BodyUserData implements Serializable {
	private static final long serialVersionUID = 1L;
	String mString;
	Object mObject;

	public BodyUserData() {
	}

	/**
	 * Instantiates a new body user data object.
	 *
	 * @param mString
	 *            the m string
	 * @param mObject
	 *            the m object
	 */
	public BodyUserData(String mString, Object mObject) {
		this.mString = mString;
		this.mObject = mObject;
	}

	/**
	 * Gets the string.
	 *
	 * @return the string
	 */
	public String getString() {
		return mString;
	}

	/**
	 * Gets the object.
	 *
	 * @return the object
	 */
	public Object getObject() {
		return mObject;
	}

}
