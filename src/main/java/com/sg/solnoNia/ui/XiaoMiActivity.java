/*
 * Shows a dialog, kept as one shared instance, with `num` `Item` rows stacked in a `top` group.
 * That group sits inside a clipped 319 by 200 viewport and can be dragged up and down. A close
 * button removes the dialog.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.Actors.GClipGroup;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.group.UIFill;

public class XiaoMiActivity extends UIFill {
	/**
	 * Sets both the number of rows and the content height, at 65 each; 6 gives 390.
	 */
	int num = 6;
	static XiaoMiActivity xiaoMiActivity;
	
	public static XiaoMiActivity getIntance(){
		if(xiaoMiActivity==null){
			xiaoMiActivity = new XiaoMiActivity();
		}
		return xiaoMiActivity;
	}
	
	Group panel;
	GClipGroup center;
	Group top;

	@Override
	public void initUI() {
		super.initUI();
		panel = new Group();
		panel.setSize(569, 368);
		panel.setPosition(GMain.GW2, GMain.GH2, Align.center);
		addActor(panel);
		
		TextureActor bg = new TextureActor(Tools.getImage(550));
		panel.addActor(bg);
		
		top = new Group();
		top.setSize(319, num*65);
		
		center = new GClipGroup();
		center.setSize(319, 200);
		// Clipping to the group's own bounds keeps rows outside the 200-high viewport from being
		// drawn.
		center.setClip(0, 0, 319, 200);
		center.setPosition(344, 226, Align.center);
		panel.addActor(center);
		
		
		for (int i = 0; i < num; i++) {
			Item item = new Item(i);
			top.addActor(item);
			// Each row gets its index and is refreshed only after it has been added to `top`.
			item.refresh();
		}
		center.addActor(top);
		
		// 拖动滚动列表，限制在可视范围内
		center.addListener(new ActorGestureListener(){
			private float cy;
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// `cy` is clamped to between -(height-200+4) and 0. With 390 height that gives
				// -194 to 0, so the list cannot be dragged past either end. If the content were
				// shorter than the viewport, the lower limit would rise above 0 and the second
				// check would win.
				cy = top.getY()+deltaY;
				if(cy>0){
					cy = 0;
				}
				if(cy<-(top.getHeight()-center.getHeight()+4)){
					cy = -(top.getHeight()-center.getHeight()+4);
				}
				top.setY(cy);
			}
		});
		
		TextureButton closeButton = new TextureButton(Tools.getImage(375));
		closeButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount()<=1) {
					// Ignores taps after the first, then plays the sound and detaches the dialog.
					MS.playBlack();
					remove();
				}
			}
		});
		closeButton.setPosition(545, 60);
		panel.addActor(closeButton);
	}
	
	List<Item> list = null;
}
