package com.sg.solnoNia.ui.components;

/**
 * 可运行监听
 */
interface RunListener {

	//独立开始运行之前
	void startOver();
	//独立结束运行之后
	void endOver();
	//开关状态
	void onAndOff();
}
