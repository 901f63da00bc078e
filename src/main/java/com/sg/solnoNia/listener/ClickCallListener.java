/*
 * A generic callback that receives one value of type T through clicked.
 */
package com.sg.solnoNia.listener;

public  interface ClickCallListener <T> {
	
	public  void clicked(T t);
	

}
