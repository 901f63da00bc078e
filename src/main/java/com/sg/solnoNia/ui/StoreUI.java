/*
 * Builds a store screen as one shared Group, with three tabs of goods that each start a payment
 * when tapped. `initUI` throws away and rebuilds the whole actor tree on every call. It makes
 * three tab buttons and three content groups that share an index, then fills the groups with seven
 * `GoodsItem`s taken from the `info` table. `select` keeps the tab states and the content
 * visibility in step. A buy tap sends the item's pay code either through the `TowSure` dialog or
 * straight to `GMessage.send`, and on success it runs `PayItem.executeGoods` and shows a
 * buy-success notice on the top layer. `Util.pageAdd` in `initUI` is balanced by `Util.pageRemove`
 * in `close`.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.NoticeInterface;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.GroupButton;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.components.WealthGroup;
import com.sg.renmeto.PayItem;
import com.sg.renmeto.Util;

/**
 * 商店界面
 */
public class StoreUI extends Group {
	//gif的id
	public static final int G_0 = 0;
	public static final int G_1 = 1;
	public static final int G_2 = 2;
	public static final int G_3 = 3;
	public static final int G_4 = 4;
	public static final int G_5 = 5;
	public static final int G_6 = 6;
	public static final int S_GIF = 0;
	public static final int S_GOLD = 1;
	public static final int S_DIAMOND = 2;
	private static StoreUI storeUI;
	
	/**
	 * Created on first call and reused after that, so callers must call `initUI` before showing
	 * it; the constructor only allocates the two arrays.
	 */
	public static StoreUI getStoreUI(){
		if(storeUI==null) storeUI = new StoreUI();
		return storeUI;
	}
	
	private Array<TouchButton> topButtons;
	private Array<Group> gifContents;
	private Group panel;
	//资源ID		计费代码			元宝数量			x偏移				y偏移
	private final int[][] info = {{503,0,29,0,0},	
								  {502,1,20,0,0},
								  {506,11,6,0,11},
								  {508,9,29,-20,0},
								  {507,10,20,-25,20},
								  {504,13,6,0,0},
								  {505,12,20,0,0}
	};
	
	
	
	private StoreUI(){
		topButtons=new Array<TouchButton>(3);
		gifContents=new Array<Group>(3);
	}
	
	/**
	 * Callback set by the caller; `close` runs it at most once and then drops it.
	 */
	private Runnable close;
	public void setClose(Runnable close){
		this.close = close;
	}
	
	/**
	 * `type` picks the first tab and should be 0 to 2; any other value leaves every tab unchecked
	 * and enabled and every content group hidden. `clear()` removes the actors from an earlier
	 * call, so repeated calls do not stack copies.
	 */
	public void initUI(int type){
		WealthGroup.getWealthGroup().setCanClick(false);
		ExpUp.getExpUp().close();
		clear();
		Util.pageAdd();
		topButtons.clear();
		gifContents.clear();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		
		Image image = new Image(Tools.getImage(514));
		addActor(image);
		
		panel = new Group();
		panel.setSize(770, 380);
		panel.setPosition(40, 80);
		addActor(panel);
		
		NinePatchActor ninePatchActor = GameAssist.creatNinePatch(770, 380);
		panel.addActor(ninePatchActor);
		
		TextureActor title = new TextureActor(Tools.getImage(494));
		title.setPosition(panel.getWidth()/2, 23,Align.center);//标题
		panel.addActor(title);
		
		
		for(int i = 0;i<3;i++){
			// Tab i uses image 495+i for its up state and 498+i for its other states, so tab 1
			// uses 496 and 499. Tabs are placed at x = 37.5, 141.5 and 245.5.
			int assetsId = i+495;
			TouchButton touchButton = new TouchButton(Tools.getImage(assetsId), 
					Tools.getImage(assetsId+3),Tools.getImage(assetsId+3));
			touchButton.setId(i);
			touchButton.setName("touchButton"+i);
			touchButton.setPosition(37.5f+i*104, 60);
			topButtons.add(touchButton);
			panel.addActor(touchButton);
			
			touchButton.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Taps after the first in a quick series are ignored, so a double tap does not
					// reselect or play the sound twice.
					if(getTapCount()<=1){					
						MS.playButton();
						// The id was set to the loop index, so `select` receives the tab's own
						// index.
						TouchButton seftButton = (TouchButton) event.getListenerActor();
						select(seftButton.getId());
					}
				}
			});
		}
		// Sits at the same position as the content groups and is added before them, so it draws
		// behind whichever group is visible.
		TextureActor cbg= new TextureActor(Tools.getImage(501));
		cbg.setName("cbg");
		cbg.setPosition(37.5f, 107);
		panel.addActor(cbg);
		
		for(int i =0;i<3;i++){
			Group conntent = new Group();
			conntent.setSize(695, 239);
			conntent.setPosition(37.5f, 107);
			panel.addActor(conntent);
			gifContents.add(conntent);
		}

		Array<GoodsItem> goodsItems = new Array<GoodsItem>(7);
		// Each row of `info` gives the image id, the pay code, the number shown on the buy button,
		// and the x and y offsets of that button.
		for(int i=0;i<info.length;i++){
			int[] row = info[i];
			GoodsItem goodsItem= new GoodsItem(Tools.getImage(row[0]), row[1], row[2],row[3],row[4]);
			goodsItems.add(goodsItem);
		}
		// Rows 0 and 1 go to tab 0, rows 2 to 4 to tab 1, and rows 5 and 6 to tab 2, at fixed
		// positions.
		Group group0 = gifContents.get(0);
		GoodsItem goodsItem0 = goodsItems.get(0);
		goodsItem0.setPosition(35, 10);
		GoodsItem goodsItem1 = goodsItems.get(1);
		goodsItem1.setPosition(365, 10);
		group0.addActor(goodsItem0);
		group0.addActor(goodsItem1);
		
		Group group1 = gifContents.get(1);
		GoodsItem  goodsItem2= goodsItems.get(2);goodsItem2.setPosition(60, 35);
		GoodsItem  goodsItem3= goodsItems.get(3);goodsItem3.setPosition(257, 0);
		GoodsItem  goodsItem4= goodsItems.get(4);goodsItem4.setPosition(486, 20);
		group1.addActor(goodsItem2);
		group1.addActor(goodsItem3);
		group1.addActor(goodsItem4);
		
		Group group2 = gifContents.get(2);
		GoodsItem  goodsItem5= goodsItems.get(5);goodsItem5.setPosition(35, 0);
		GoodsItem  goodsItem6= goodsItems.get(6);goodsItem6.setPosition(365, 0);
		group2.addActor(goodsItem5);
		group2.addActor(goodsItem6);
		
		TextureButton close = GameAssist.getAllClose();
		close.setPosition(740, -10);
		panel.addActor(close);
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clicks on the wealth group, which `initUI` turned off, are turned back on before
				// the callback runs and the screen is removed.
				WealthGroup.getWealthGroup().setCanClick(true);
				close();
				remove();
			}
		});
		// Runs last because it needs both arrays already filled.
		select(type);
	}
	/**
	 * Nulling `close` keeps a later close from running the old callback again unless `setClose` is
	 * called first.
	 */
	private void close(){
		if(close!=null){
			close.run();
		}
		close = null;
		Util.pageRemove();
	}
	/**
	 * 选择
	 * 
	 * @param index
	 */
	private void select(int index){
		// With index 1, tab 1 becomes checked and untouchable, tabs 0 and 2 are unchecked and
		// enabled, and only content group 1 is visible.
		for(int i =0;i<3;i++){
			TouchButton button = topButtons.get(i);
			int bid = button.getId();
			button.setChecked(bid==index);
			button.setTouchable(bid==index?Touchable.disabled:Touchable.enabled);
			gifContents.get(i).setVisible(i==index);
		}
	}
	
	/**
	 * Inner class, so each item is tied to the `StoreUI` instance that created it. Its size
	 * matches its image. The buy button is centred at width/2+offsetX and height+20+offsetY; for
	 * row 3, with offset -20, that is 20 left of centre.
	 */
	public class GoodsItem extends Group{
		private int payId;		//计费代码
		public GoodsItem(TextureRegion gifRegion,int payId,int money,float offsetX,float offsetY) {
			this.payId = payId;
			TextureActor showActor = new TextureActor(gifRegion);
			setSize(showActor.getWidth(), showActor.getHeight());
			addActor(showActor);
			GroupButton sure = new GroupButton(Tools.getImage(509),1,false);
			GNumSprite moneyNum = GNumSprite.getNumSprite(Tools.getImage(512),money,-1,(byte)6);
			moneyNum.setPosition(55, 10);
			sure.addActor(moneyNum);
			sure.setPosition(getWidth()/2+offsetX, getHeight()+20+offsetY,Align.center);
			addActor(sure);
			sure.addListener(clickListener);
		}
		//点击购买的响应
		private ClickListener clickListener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(getTapCount()<=1){
					MS.playBuyButton();				
					// Shared by both payment paths, so success always grants the goods and shows
					// the notice the same way.
					final Runnable successRunnable = new Runnable() {
						@Override
						public void run() {
							PayItem.executeGoods(payId);
							GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
						}
					};
					
					NoticeInterface noticeInterface = new NoticeInterface.NoticeAdapter(){
						@Override
						public void sendSuccess() {
							successRunnable.run();
						}
						@Override
						public void sendCancel() {
							// When `PopUp.isTowMBSDK()` is true, a cancel leads to one more send
							// of the same pay code; a cancel of that second send does nothing, so
							// there is at most one retry.
							if(PopUp.isTowMBSDK()){
								GMessage.send(payId, new NoticeInterface.NoticeAdapter(){

									@Override
									public void sendSuccess() {
										successRunnable.run();
									}

									@Override
									public void sendCancel() {}
									
								});
							}
						}
					};
					
					// When `PopUp.isA()` is true, the confirm dialog is shown and the send is left
					// to its confirm button, which passes this same `noticeInterface` on.
					if(PopUp.isA()) {
						TowSure tsure = TowSure.getTowSure();
						tsure.initUI(payId, noticeInterface);
						GameStage.addToLayer(GameLayer.top, tsure);
					}else{
						GMessage.send(payId, noticeInterface);
					}
				}
			}
		};
	}
}
