/*
 * Shows a level-up panel for the current alien from one shared instance: setInfo stores the
 * figures, and initUI then builds actors from them once. So setInfo must run before initUI. The
 * panel shows the old and new levels and three stat gains that count up from zero. It also shows a
 * fighting value that counts from the old to the new figure, next to a bobbing arrow. The confirm
 * button removes the panel and calls close, which undoes the Util.pageAdd made in initUI and, at
 * one tutorial step, also closes other panels.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.braretro.action.CustomActions;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.util.GSound;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.group.UIFill;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.renmeto.Util;

/**
 * 神器升级UI
 */
public class GameAlienUp extends UIFill{
	
	
	private int oldLevel;
	private int level;
	
	private int addHp;
	private int addAttack;
	private int addDefence;
	
	private int oldFighting;
	private int newFighting;
	
	/**
	 * Decides whether initUI plays sound 59; getGameAlienUp resets it to true.
	 */
	private boolean play;
	
	private static GameAlienUp gameAlienUp;
	public void setPlay(boolean play){
		this.play=play;
	}
	
	/**
	 * Creates the instance on first use and reuses it after that. Each call sets play back to
	 * true, so a caller who wants silence must call setPlay(false) after this getter, not before
	 * it.
	 */
	public static GameAlienUp getGameAlienUp(){
		if(gameAlienUp==null){
			gameAlienUp=new GameAlienUp();
		}
		gameAlienUp.play=true;
		return gameAlienUp;
	}
	private GameAlienUp(){}
	
	public void setInfo(int oldLevel,int level,int addHp, int addAttack, int addDefence,int oldFighting, int newFighting){
		this.oldLevel=oldLevel;
		this.level=level;
		this.addHp=addHp;
		this.addAttack=addAttack;
		this.addDefence=addDefence;
		this.oldFighting=oldFighting;
		this.newFighting=newFighting;
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Every frame the x position is forced to Tools.setOffX, so any x set from outside is
		// overwritten on the next act.
		this.setX(Tools.setOffX);
	}
	
	@Override
	public void initUI() {
		super.initUI();
		// Forces the backdrop inherited from UIFill to be fully opaque.
		bgActor.getColor().a=1.0f;
		// Paired with the Util.pageRemove call in close.
		Util.pageAdd();
		GameParticle shine=GameAssist.getParticleSystem(34, 1, 10).create(425,120);
		addActor(shine);
		TextureActor bgPlank=new TextureActor(Tools.getImage(378));
		bgPlank.setName("bgPlank");
		bgPlank.setPosition(424-bgPlank.getWidth()/2, 20);
		addActor(bgPlank);
		GNumSprite oldLevelNum=GNumSprite.getNumSprite(Tools.getImage(381),oldLevel,-3,(byte)0);
		oldLevelNum.setName("oldLevel");
		oldLevelNum.setPosition(363, 223);
		addActor(oldLevelNum);
		
		GNumSprite newLevelNum=GNumSprite.getNumSprite(Tools.getImage(381),level,-3, (byte)0);
		newLevelNum.setName("newLevel");
		newLevelNum.setPosition(540, 223);
		addActor(newLevelNum);
		// The order hp, attack, defence maps to rows at y = i*30+280, which is 280, 310 and 340.
		int[] addNums=new int[]{addHp,addAttack,addDefence};
		for(int i=0;i<3;i++){
			int add=addNums[i];
			// Each gain starts as "+0", and changeNumAction animates it from 0 to the real gain
			// over 0.6 seconds, keeping the "+" prefix.
			GNumSprite gainNum = GNumSprite.getNumSprite(Tools.getImage(401), "+"+0,"+",-3,(byte)0);
			gainNum.setPosition(445, i * 30+280);
			Gdx.app.error("GDX", "GameAlienUp.initUI():::"+add);
				
			this.addActor(gainNum);
			gainNum.addAction(Util.changeNumAction(gainNum, 0, add, 0.6f,"+"));
		}
		GNumSprite fightingNum = GNumSprite.getNumSprite(Tools.getImage(381),
				newFighting,-3,(byte)0);
		// The width is measured while the sprite still holds newFighting, and only then is it
		// reset to oldFighting. The arrow at 453+w therefore sits after the final number. For
		// example, a width of 60 puts the arrow at x 513.
		float w = fightingNum.getWidth();
		fightingNum.setNum(oldFighting);
		fightingNum.setPosition(448, 391);
		this.addActor(fightingNum);
		fightingNum.addAction(Util.changeNumAction(fightingNum, oldFighting, newFighting, 0.8f));
		
		TextureActor arrow=new TextureActor(Tools.getImage(379));
		arrow.setName("arrow");
		arrow.setPosition(453+w, 392);
		addActor(arrow);
		// repeat(-1) loops the 0.8-second linear goTo, aimed 6 px above the arrow's start, with no
		// end.
		arrow.addAction(Actions.repeat(-1, CustomActions.goTo(arrow.getX(), arrow.getY()-6, 0.8f,CustomActions.linear)));
		
		TouchButton sure=new TouchButton(Tools.getImage(402), Tools.getImage(403));
		sure.setName("sure");
		sure.setPosition(345, 420);
		addActor(sure);
		sure.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				MS.playButton();
				// The panel leaves its parent before close runs the page and tutorial bookkeeping.
				GameAlienUp.this.remove();
				close();
			}
		});
		if(play){
			GSound.playSound(59);
		}
		
	}
	private void close(){
		Util.pageRemove();
		// Only tutorial group 4, child step 14, also closes ExpUp and RoleUI and shows MainUI
		// again.
		if(Teaching.getGroudId()==4 && Teaching.getChildId()==14){
			ExpUp.getExpUp().close();
			RoleUI.getRoleUI().close();
			MainUI.getMainUI().setVisible(true);
		}
	}
}
