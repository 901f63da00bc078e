/*
 * Builds a 260x80 strip of three gift buttons set 80 units apart, each with a particle effect, and
 * each opening a ReceiveGroup popup for its own gift when tapped. One shared instance comes from
 * getGifTop, and initUI builds or rebuilds its contents. initUI clears the group first, so calling
 * it again does not stack buttons or listeners. The first button starts hidden when
 * Teaching.isGifBuy() is true, and the Runnable handed to its popup hides it once run.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.solnoNia.button.GroupButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.scene.GameAssist;

//礼包页面
public class GifTop extends Group{
	/**
	 * Created lazily by getGifTop; every caller then shares this one group and whatever initUI
	 * last built into it.
	 */
	private static GifTop gifTop;

	private GroupButton newbieGiftButton;//新手宝箱
	private GroupButton limitedGiftButton;//限时大宝箱
	private GroupButton powerGiftButton;//战力冲刺礼包

	public void initUI(){
		this.clear();
		this.setSize(260,80);
		this.newbieGiftButton = new GroupButton(Tools.getImage(243),1.1f,1);
		GameAssist.addButtonParticle(20,newbieGiftButton);
		this.addActor(newbieGiftButton);
		this.limitedGiftButton = new GroupButton(Tools.getImage(239),1.1f,1);
		this.limitedGiftButton.setX(80);
		GameAssist.addButtonParticle(23,limitedGiftButton);
		this.addActor(limitedGiftButton);
		this.powerGiftButton = new GroupButton(Tools.getImage(241),1.1f,1);
		this.powerGiftButton.setX(160);
		GameParticle  powerParticle = GameAssist.getParticel(22, powerGiftButton.getWidth()/2, powerGiftButton.getHeight()/2);
		// Index 0 makes the particle draw first, behind the button's other children, instead of
		// over its image.
		powerGiftButton.addActorAt(0,powerParticle);
		this.addActor(powerGiftButton);
		newbieGiftButton.setVisible(!Teaching.isGifBuy());
		newbieGiftButton.addListener(new ClickListener(){//新手宝箱
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ClickListener counts quick successive taps, so this ignores the second and later
				// taps of a fast multi-tap and opens only one popup.
				if(getTapCount()<=1){
					MS.playButton();
					ReceiveGroup.showGif(new Receive[]{PopUp.XinShouBaoXiang(
							new Runnable() {
								@Override
								public void run() {
									newbieGiftButton.setVisible(false);
								}
							}
					)});
				}
			}
		});
		limitedGiftButton.addListener(new ClickListener(){//限时大宝箱
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()<=1){
					MS.playButton();
					ReceiveGroup.showGif(new Receive[]{PopUp.XianShiDaBaoXiang()});
				}
			}
		});
		powerGiftButton.addListener(new ClickListener(){//战力冲刺礼包
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()<=1){
					MS.playButton();
					ReceiveGroup.showGif(new Receive[]{PopUp.ZhanliChongCiLiBao()});
				}
			}
		});
	}

	/**
	 * Private, so getGifTop is the only way to get an instance.
	 */
	private GifTop(){	}

	public static GifTop getGifTop(){
		if(gifTop==null){
			gifTop = new GifTop();
		}
		return gifTop;
	}
}
