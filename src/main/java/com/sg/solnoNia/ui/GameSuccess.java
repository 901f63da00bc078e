/*
 * Shows the victory overlay and also applies the battle's results. Callers give rewards through
 * setInfo, hp and time through setNumber, and goal flags through setComplete, all before initUI.
 * initUI snapshots the current alien's stats, credits gold, cx and exp, and shows GameAlienUp on
 * the top layer if that made the alien level up. It then lays out the stars, numbers, tags,
 * activity item and first-clear rewards, records the star count, moves tutorial try-out steps
 * forward and saves data. The confirm button passes the gathered rewards to a ReceiveGroup that
 * switches screens when it ends, or switches screens at once if there are no rewards.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.transitions.GTransitionFade;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.act.event.DefaultData;
import com.sg.solnoNia.act.event.GEventData;
import com.sg.solnoNia.act.event.GEvents;
import com.sg.solnoNia.button.GProgressActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.config.TaskConfig;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.EntityData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SelectInfo;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.scene.GameLogic;
import com.sg.solnoNia.scene.MainScreen;

/**
 * 游戏成功界面
 */
public class GameSuccess extends Group{
	
	/**
	 * @Fields exp : 经验
	 */
	private  int exp;
	/**
	 * @Fields gold : 金币
	 */
	private  int gold;
	/**
	 * @Fields cx : 赤星
	 */
	private  int cx;
	/**
	 * @Fields hp : HP剩余
	 */
	private int hp=60;
	/**
	 * True when the hp goal was met. It adds a star and picks the tag image.
	 */
	private boolean cHp;
	/**
	 * @Fields endtime : 剩余时间
	 */
	private int endtime=120;
	/**
	 * True when the time goal was met. It adds a star and picks the tag image.
	 */
	private boolean cTime;
	
	
	
	public void setInfo(int exp, int gold, int cx){
		this.exp=exp;
		this.gold=gold;
		this.cx=cx;
	}
	
	/**
	 * If this is never called, the defaults of 60 and 120 are the values shown.
	 */
	public void setNumber(int hp,int endtime){
		this.hp=hp;
		this.endtime=endtime;
	}
	
	public void setComplete(boolean cHp,boolean cTimer){
		this.cHp=cHp;
		this.cTime=cTimer;
	}
	
	public void initUI() {
		clear();
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		TextureActor bg=new TextureActor(Tools.getImage(513));
		bg.getColor().a=0.7f;
		addActor(bg);
		GSound.playSound(65);
		AlienData alienData=GameData.getCurrentAlien();
		// The stats are read before addExp so that the level-up panel can show differences. For
		// example, an hp of 100 before and 120 after shows +20.
		int oldLevel=alienData.getLevel();
		int oldHp=alienData.getHp();
		int oldAttack=alienData.getAttack();
		int oldDefence=alienData.getDefence();
		int oldFighting=alienData.getFighting();
		
		{
			// The gold credited includes GameLogic.getExtraGold(), but goldNun later displays only
			// gold.
			GameData.getWealth().addGold(gold+GameLogic.getExtraGold());
			GameData.getWealth().addConsumeX(cx);
			alienData.addExp(exp);
		}
		// isUp is read after addExp, so it reflects this battle's experience.
		boolean isUp=alienData.isUp();
		int level=alienData.getLevel();
		int currentExp=alienData.getExp();
		int nextExp=alienData.getNextExp();
		if(isUp){
			int newHp=alienData.getHp();
			int newAttack=alienData.getAttack();
			int newDefence=alienData.getDefence();
			int newFighting=alienData.getFighting();
			GameAlienUp alienUp=GameAlienUp.getGameAlienUp();
			alienUp.setInfo(oldLevel, level, newHp-oldHp, newAttack-oldAttack, newDefence-oldDefence, oldFighting, newFighting);
			// This must follow getGameAlienUp, which resets play to true. Success sound 65 has
			// already played.
			alienUp.setPlay(false);
			alienUp.initUI();
			GameStage.addToLayer(GameLayer.max, alienUp);
		}
		TextureActor girl=new TextureActor(Tools.getImage(291));
		girl.setName("girl");
		girl.setPosition(147, 21);
		addActor(girl);
		
		//星星 动画演示
		
		float[][] xy=new float[3][];
		xy[0]=new float[]{395,48};	
		xy[1]=new float[]{470,30};
		xy[2]=new float[]{569, 48};
		
		float[][] xys=new float[3][];
		xys[0]=new float[]{436,92};
		xys[1]=new float[]{523,83};
		xys[2]=new float[]{610,92};
		
		// The star count is 1, plus one if cHp is set, plus one if cTime is set. For example, cHp
		// true and cTime false gives 2 stars, images 292 and 293, and setStarNum records 2.
		int leng=1;
		if(cHp)leng++;
		if(cTime)leng++;
		
		GameParticle shine=GParticleSystem.getGParticleSystem(34).create(520,83);
		addActor(shine);
		
		TextureActor bgStart=new TextureActor(Tools.getImage(308));
		bgStart.setPosition(399, 30);
		addActor(bgStart);
		
		TextureActor success=new TextureActor(Tools.getImage(295));
		success.setName("success");
		success.setPosition(420, 141);
		addActor(success);
		
		// Star i stays hidden for i*0.5 seconds, then plays sound 70+i and a particle burst at
		// xys[i], then shows after another 0.3 seconds. Star 2 therefore appears at 1.3 seconds.
		for (int i = 0; i < leng; i++) {
			// This is a final copy of i so the anonymous Runnable can read it.
			final int starIndex=i;
			TextureActor starActor=new TextureActor(Tools.getImage(i+292));
			starActor.setName("star-"+i);
			starActor.setPosition(xy[i][0], xy[i][1]);
			starActor.setVisible(false);
			addActor(starActor);
			Action delay=Actions.delay(i*0.5f);
			Action run=Actions.run(new Runnable() {
				@Override
				public void run() {
					GSound.playSound(starIndex+70);
					GParticleSystem particleSystem=GameAssist.getParticleSystem(35);
					particleSystem.create(GameSuccess.this,xys[starIndex][0],xys[starIndex][1]);
				}
			});
			Action interval=Actions.delay(0.3f);
			Action show=Actions.show();
			starActor.addAction(Actions.sequence(delay,run,interval,show));
		}
		
		
		TextureActor bgActor=new TextureActor(Tools.getImage(296));
		bgActor.setName("bgActor");
		bgActor.setPosition(403, 206);
		addActor(bgActor);
		
		
		GNumSprite goldNun=GNumSprite.getNumSprite(Tools.getImage(401), gold,"+",-4,(byte)0);
		goldNun.setName("goldNum");
		goldNun.setPosition(500, 210);
		addActor(goldNun);
		
		
		
		//活动道具
		int activity=GameLogic.getActivty();
		// Only activity values 0 to 3 give an icon, images 271 to 274. Each grants one item and
		// sends event 5.
		if(activity>=0 && activity<=3){
			TextureActor activityIcon=new TextureActor(Tools.getImage(activity+271));
			activityIcon.setScale(0.5f);
			activityIcon.setPosition(560, 209);
			addActor(activityIcon);
			
			GNumSprite activtiyNun=GNumSprite.getNumSprite(Tools.getImage(401), 1,"+",-4,(byte)0);
			activtiyNun.setPosition(588, 210);
			addActor(activtiyNun);
			GameData.getActivityData().addActivity(activity, 1);
			DefaultData eventData=GEventData.eventData(DefaultData.class);
			GEvents.notice(5, eventData);
		}
		
		GNumSprite xNun=GNumSprite.getNumSprite(Tools.getImage(401), cx,"+",-4,(byte)0);
		xNun.setName("XNun");
		xNun.setPosition(657, 208);
		addActor(xNun);
		
		
		
		
		GNumSprite levlNum=GNumSprite.getNumSprite(Tools.getImage(300), level, -4,  (byte)0);
		levlNum.setName("levlNum");
		levlNum.setPosition(451, 237);
		addActor(levlNum);
		
		GProgressActor expProgress=new GProgressActor(Tools.getImage(306), Tools.getImage(297));
		// The bar shows the experience after this battle's gain, measured against the next level's
		// threshold.
		expProgress.setMax(nextExp);
		expProgress.setProgress(currentExp);
		expProgress.setName("expProgress");
		expProgress.setPosition(485, 245);
		addActor(expProgress);
		
		GNumSprite expNum=GNumSprite.getNumSprite(Tools.getImage(401), "+"+exp,"+",-4,(byte)0);
		expNum.setName("expNum");
		expNum.setPosition(670, 241);
		addActor(expNum);
		
		GNumSprite hpNum=GNumSprite.getNumSprite(Tools.getImage(307), hp,-1,(byte)0);
		hpNum.setName("hpNum");
		hpNum.setPosition(491, 331);
		addActor(hpNum);
		
		
		GNumSprite timerNum=GNumSprite.getNumSprite(Tools.getImage(307), endtime,-1,(byte)0);
		timerNum.setName("timerNum");
		timerNum.setPosition(506, 358);
		addActor(timerNum);
		
		TextureActor successTag=createTag(true);
		successTag.setPosition(586, 297);
		successTag.setName("successTag");
		addActor(successTag);
		
		TextureActor hpTag=createTag(cHp);
		hpTag.setPosition(586, 325);
		hpTag.setName("hpTag");
		addActor(hpTag);
		
		TextureActor timeTag=createTag(cTime);
		
		timeTag.setPosition(586, 353);
		timeTag.setName("timeTag");
		addActor(timeTag);
		
		TouchButton sure=new TouchButton(Tools.getImage(402), Tools.getImage(403));
		
		
		sure.setName("sure");
		sure.setPosition(455, 400);
		addActor(sure);
		
		Runnable runnable=new Runnable() {
			@Override
			public void run() {
				MainScreen.setMain(MainScreen.TYPE_RANK);
				// Tutorial groups 3 and 6 return to TYPE_MAIN instead of TYPE_RANK.
				if(Teaching.getGroudId()==3 || Teaching.getGroudId()==6){
					MainScreen.setMain(MainScreen.TYPE_MAIN);
				}
				GMain.getGMain().setScreen(new MainScreen(), GTransitionFade.init(0));
			}
		};
		// The first-clear rewards are gathered before SelectInfo.go, which also runs only when
		// firstPass() holds.
		Array<Receive> rewards = checkOnePass();
		// The passRank reward is added only when PopUp.isA() is false and the rank is 3 or higher.
		if(!PopUp.isA() && GameLogic.getRank()>=3){
			rewards.add(PopUp.passRank());
		}
		boolean simple;
		// A rank type of 1 selects simple mode, which decides which selected index firstPass and
		// setStarNum use.
		if(GameLogic.getRankType()==1)simple=true;
		else simple=false;
		if(firstPass()){
			SelectInfo.go(simple);
		}
		
		//--记录通关数据
		GameData.getSelectInfo().setStarNum(GameLogic.getRank(), simple, leng);
		sure.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				MS.playButton();
				// getParent() has to be read before GameSuccess.this.remove(), because it is null
				// once the overlay is detached. The ReceiveGroup runs the screen switch when it
				// ends.
				if(rewards.size>0){
					ReceiveGroup group=ReceiveGroup.receiveGroup();
					group.setEndRunnable(runnable);
					group.initUI();
					group.setPosition(0, 0);
					group.addReceive(rewards);
					getParent().addActor(group);
					group.start();
					GameSuccess.this.remove();
				}else  if(runnable!=null)runnable.run();
				// The default InputListener.touchDown returns false.
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		int simpleRank=SelectInfo.getSelectSimpleIndex();
		int eliteRank=SelectInfo.getSelectEliteIndex();
		// Try-out step 0 advances when a selected index is 2. Step 2 advances at 4, and before
		// that it locks alien 3 and makes alien 0 current. Step 3 advances at 5.
		switch (Teaching.getTryOut()) {
		case 0:
			if(simpleRank==2 || eliteRank==2)
				Teaching.nextTryOut();
			break;
		case 2:
			if(simpleRank==4||eliteRank==4){
				GameData.getAlienData(3).lock();
				GameData.setCurrentAlien(0);
				Teaching.nextTryOut();
			}
			break;
		case 3:
			if(simpleRank==5 || eliteRank==5){
				Teaching.nextTryOut();
			}
			break;
		default:
			break;
		}
				
		//加载引导
		Teaching.getTeaching().checkTeach(1, 8);
		Teaching.getTeaching().checkTeach(4, 19);
		Teaching.getTeaching().checkTeach(2, 9);
		Teaching.getTeaching().checkTeach(5, 20);
				
		// Data is saved last, so everything credited above is written.
		GameData.writeFreeData();
		GameData.writeWealth();
		GameData.writeData();
		
	}
	/**
	 * Rewards come only on the first clear, from task config 0 for the current rank. Each entry
	 * becomes a Receive and is then freed. The list is cleared afterwards, so a later call finds
	 * it empty and gives nothing.
	 */
	private Array<Receive> checkOnePass() {
		Array<Receive> rewards = new Array<Receive>(3);
		if (firstPass()) {
			//第一次通关
			TaskConfig taskConfig = EntityData.getTaskconfig(0);
			TaskConfig.Task task = taskConfig.getTask(GameLogic.getRank());
			if (task != null) {// 首次通关 给予奖励
				Array<DefaultData> data = task.getData();
				if (data.size!=0) {
					for (DefaultData defaultData : data) {
						rewards.add(PopUp.passRank(defaultData.what, defaultData.intValue));
						defaultData.free();
					}
					data.clear();
				}
			}
		}
		return rewards;
	}

	/**
	 * 这里把普通关卡和精英模式都放进去，所以要小心注意<br>
	 * 首通礼包
	 */
	private boolean firstPass() {
		// The result is true when the played rank equals the selected index for its mode, either
		// simple or elite.
		return GameLogic.getRank() == SelectInfo.getSelectIndex(GameLogic.getRankType() == 1);
	}

	
	
	
	
	/**
	 * 创建标签相应的图片
	 * @param complete true: 已达标<br> 
	 * false: 未达标 
	 */
	private TextureActor createTag(boolean complete) {
		// Image 298 marks a goal that was met, and image 299 one that was not.
		int i=298;
		if(!complete)i=299;
		return new TextureActor(Tools.getImage(i));
	}

}
