/*
 * Confirmation dialog for a purchase, kept as one shared `UIFill` instance and rebuilt by each
 * `initUI` call. It looks up the pay code in `BuyPayEnum` to show its name, price and info text.
 * Confirm sends the payment through `GMessage` with the caller's notice interface. Cancel runs the
 * optional close callback. Both buttons call `Util.pageRemove` to balance the `pageAdd` made when
 * the dialog opens.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.message.BuyPayEnum;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.NoticeInterface;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.FreeActor;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.renmeto.Util;

/**
 * 购买二次确认界面
 */
public class TowSure extends UIFill {
	private static TowSure towSure;
	private TowSure(){}
	/**
	 * Created on first call and reused after that.
	 */
	public static TowSure getTowSure(){
		if(towSure==null) towSure = new TowSure();
		return towSure;
	}
	
	/**
	 * Runs only on cancel; the confirm path neither runs nor clears it.
	 */
	private Runnable closeRunnable;

	/**
	 * 关闭时运行
	 * 
	 * @param closeRunnable the closeRunnable to set
	 */
	public void setCloseRunnable(Runnable closeRunnable) {
		this.closeRunnable = closeRunnable;
	}

	public void initUI(final int payId,final NoticeInterface noticeInterface){
		super.initUI();
		Util.pageAdd();
		NinePatch patch = NinePatchActor.creatNinePatch(new TextureRegion(Tools.getImage(376)),60,60,60,60);
		NinePatchActor ninePatchActor = new NinePatchActor(patch, 0, 0, 480, 300);
		ninePatchActor.setPosition(424, 240,Align.center);
		addActor(ninePatchActor);
		
		FreeActor npc = FreeActor.createTextureActor(Tools.getImage(429));
		npc.setPosition(145, 95);
		addActor(npc);
		//提示语
		BuyPayEnum me = BuyPayEnum.get(payId);
		// `getRmb()` is divided by 100 before it is shown with the 元 unit.
		String str = "您正在购买计费点"+me.getPayName()+",金额"+me.getRmb()/100+"元\n将"+me.getInfo()+"\n是否购买";
		BitmapFont bitmapFont = GameAssist.getBitmapFont1();
		GTextActor textActor = new GTextActor(bitmapFont);
		textActor.setColor(Color.BLUE);
		textActor.setSize(360, 20);
		textActor.setAlignment(Align.center);
		textActor.setPosition(424, 165,Align.center);
		textActor.setText(str);
		addActor(textActor);
		
		//确定按钮
		TouchButton sure = GameAssist.getBuyButton();
		sure.setName("sure");
		sure.setPosition(234, 280);
		addActor(sure);
		
		sure.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()<=1){
					// Sends the payment, closes the page count and removes the dialog; any result
					// comes back later through `noticeInterface`.
					GMessage.send(payId, noticeInterface);
					Util.pageRemove();
					remove();
				}
			}
			
		});
		//取消按钮
		TouchButton cancel = GameAssist.getCancel();
		cancel.setPosition(457, 280);
		addActor(cancel);
		cancel.addListener(closeListener);
	}
	
	/**
	 * A single listener instance, added to each new cancel button that `initUI` creates.
	 */
	private ClickListener closeListener = new ClickListener(){
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if(getTapCount()<=1){
				MS.playButton();
				Util.pageRemove();

				// Nulling the callback after it runs means it fires once for each
				// `setCloseRunnable` call.
				if(closeRunnable!=null) closeRunnable.run();
				closeRunnable = null;
				remove();
			}
		}
	};
	
	
	
	
}
