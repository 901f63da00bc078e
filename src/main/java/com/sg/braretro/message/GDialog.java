/*
 * Holds the text of a popup dialog (title, message, positive and negative button labels) and a
 * cancel flag. It also has empty callbacks info, negative, positive and cancel that a subclass
 * overrides to react to the user. GMessageInterface.showDialog takes one of these. The class has
 * no abstract methods, but it is abstract, so it must be subclassed before use.
 */
package com.sg.braretro.message;

/** 弹窗 */
public abstract class GDialog {

	private CharSequence title;
	private CharSequence message;
	private CharSequence positive;
	private CharSequence negative;
	private boolean isCancel;

	public GDialog() {
	}

	public CharSequence getTitle() {
		return title;
	}

	public void setTitle(CharSequence title) {
		this.title = title;
	}

	public CharSequence getMessage() {
		return message;
	}

	public void setMessage(CharSequence message) {
		this.message = message;
	}

	public CharSequence getPositive() {
		return positive;
	}

	public void setPositive(CharSequence positive) {
		this.positive = positive;
	}

	public CharSequence getNegative() {
		return negative;
	}

	public void setNegative(CharSequence negative) {
		this.negative = negative;
	}

	public boolean isCancel() {
		return isCancel;
	}

	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}

	public GDialog(CharSequence title, CharSequence message, CharSequence positive, CharSequence negative,
			boolean isCancel) {
		// setInfo takes negative before positive, so the arguments are passed in that order here;
		// each label still lands in its matching field.
		setInfo(title, message, negative, positive, isCancel);
	}

	/**
	 * Sets all five fields at once, so a subclass can refill the same dialog for another prompt.
	 */
	protected void setInfo(CharSequence title, CharSequence message, CharSequence negative, CharSequence positive,
			boolean isCancel) {
		this.title = title;
		this.message = message;
		this.positive = positive;
		this.negative = negative;
		this.isCancel = isCancel;
	};

	public void info() {
	};

	public void negative() {
	};

	public void positive() {
	};

	public void cancel() {
	};
}
