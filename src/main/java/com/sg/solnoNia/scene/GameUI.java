/*
 * The in-game HUD group overlays the battle with health bars, a joystick, attack, skill and kill
 * buttons, a pause button and a blinking go hint, and turns touches into calls on the shared
 * GameControl. It also registers handlers for alien, hit and boss events: these update the bars
 * and drive the boss intro, the death-and-revive flow and the victory flow. Its own visibility
 * decides whether the skill buttons and joystick are paused. The sliding kill move is split across
 * sliding(), which records two camera positions, and gRunnable, which a SlidingGroup calls to pan
 * to the second position and back. The last constructed instance is kept statically until clear()
 * runs.
 */
package com.sg.solnoNia.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.kbz.Actors.GSimpleAction;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.client.entity.RankResult;
import com.sg.braretro.action.CustomActions;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.message.GMessage;
import com.sg.braretro.message.NoticeInterface;
import com.sg.braretro.util.GImage;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.act.event.DefaultData;
import com.sg.solnoNia.act.event.GEvent;
import com.sg.solnoNia.act.event.GEvents;
import com.sg.solnoNia.button.AttackButton;
import com.sg.solnoNia.button.GProgressActor;
import com.sg.solnoNia.button.KillButton;
import com.sg.solnoNia.button.MoveButton;
import com.sg.solnoNia.button.SkillButton;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.constant.A;
import com.sg.solnoNia.constant.GRunnable;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.AlienData;
import com.sg.solnoNia.data.EntityData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SkillData;
import com.sg.solnoNia.group.ActivityFrame;
import com.sg.solnoNia.group.ComeBoss;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.group.Revive;
import com.sg.solnoNia.group.SlidingGroup;
import com.sg.solnoNia.group.StoryGroup;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.listener.CheckUpListener;
import com.sg.solnoNia.listener.DirButtonListener;
import com.sg.solnoNia.ui.GameFailure;
import com.sg.solnoNia.ui.GameSuccess;
import com.sg.solnoNia.ui.SetUp;

public class GameUI extends Group {
	
	/**
	 * Set as the last step of the constructor and reset to null by clear(), so getGameUI returns
	 * null before a HUD is built and after it is cleared.
	 */
	private static GameUI gameUI;
	private Group enemyHpGroup;
	private Group alienHpGroup;
	private GProgressActor enemyHp;
	private TextureActor bossHead;
	private GProgressActor alienHp;
	/**
	 * An invisible child that only hosts timed Action sequences (camera pan, zoom-then-run). They
	 * advance because it acts as part of this group.
	 */
	private Actor actions=new Actor();
	private ComeBoss boss;
	private MoveButton moveButton;	
	/**
	 * Latch so the low-health loop sound and red particle start only once per drop below 30%. It
	 * is cleared again on revive.
	 */
	private boolean low30=false;
	private Array<SkillButton> skillButtons=new Array<SkillButton>(4);
	/**
	 * Screen positions of the four skill buttons, indexed by the loop index 0 to 3 in
	 * addSkillButton.
	 */
	private int[][] skillPostion={{634,390},{645,320},{698, 271},{767, 265}};
    private KillButton killButton;
    private GameParticle alienHpRed;
    private int alienId;
    private GameControl gameControl;
    
	/**
	 * The build order matters: setVisible(false) at the end calls the overridden setVisible, which
	 * reaches pauseButton and needs skillButtons and moveButton to exist. It also leaves every
	 * skill button and the joystick paused until the HUD is shown.
	 */
	public GameUI(GameControl gameControl) {
		this.low30=false;
		this.alienId=GameData.getCurrentAlienId();
		setTransform(false);
		this.gameControl=gameControl;
		setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		addActor(actions);
		leftHp();
		rightHp();
		addButtonAttack();
		addSkillButton();
		addButtonMove();
		addPause();
		addGo();
		addEvents();
		setVisible(false);
		GameUI.gameUI=this;
	}

	public static GameUI getGameUI(){return gameUI;}
	
	@Override
	public void clear(){
		super.clear();
		GameUI.gameUI=null;
		
	}
	
	@Override
	public void act(float delta) {
		// Repositions the whole HUD to the current view offset each frame before the children act,
		// so it stays on screen while the camera scrolls.
		setX(Tools.setOffX);
		super.act(delta);
	}
	
	/**
	 * 暂停按钮
	 */
	public void addPause(){
		TextureButton pause = new TextureButton(Tools.getImage(312));
		pause.setPosition(790, 10);
		this.addActor(pause);
		pause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A second tap inside the tap-count window is ignored, so a double tap opens only
				// one settings panel.
				if (getTapCount()<=1) {
					MS.playButton();
					pauseButton(true);
					GameLogic.setPause(true);
					GMessage.pauseGame();
					SetUp setUp = new SetUp();
					setUp.initUI(true);
					// The close callback only releases the HUD buttons. Un-pausing GameLogic is
					// left to whatever SetUp does.
					setUp.setCloseRunnable(new Runnable() {
						public void run() {
							pauseButton(false);
						}
					});
					addActor(setUp);
					if(!PopUp.isA())ReceiveGroup.showGif(GameUI.this, PopUp.box());
				}
			}
		});
	}
	
	/**
	 * 前进提示
	 */
	public void addGo(){
		GImage goNext = new GImage(Tools.getImage(328)){
			// While the game is paused the blink action is frozen. Otherwise the hint is shown
			// only while gameControl.isGo() holds.
			public void act(float delta) {
				if (GameLogic.isGamePause()) return;
				super.act(delta);
				setVisible(gameControl.isGo());
			}
		};
		goNext.setPosition(700, 195);
		// One cycle fades to alpha 0.4 over 0.6 s, jumps back to 1 instantly, then waits 1 s, so
		// the hint pulses every 1.6 s. Repeat count -1 loops it forever.
		Action action0=Actions.alpha(0.4f, 0.6f,Interpolation.linear);
		Action action1=Actions.alpha(1f, 0f,Interpolation.linear);
		Action action2=Actions.delay(1f);
		Action sequence=Actions.sequence(action0,action1,action2);
		Action repeat=Actions.repeat(-1, sequence);
		goNext.addAction(repeat);
		addActor(goNext);
	}
	
	/**
	 * 摇杆按钮
	 */
	private void addButtonMove(){
		moveButton = new MoveButton(Tools.getImage(320), Tools.getImage(321),Tools.getImage(319));
		moveButton.setPosition(33, 360);
		moveButton.setButtonListener(new DirButtonListener() {
			public void stop(InputEvent event, float x, float y){gameControl.stopMove();}
			public void doubleDirection(InputEvent event, float x, float y, int direction){
				// Fast movement from a double direction press stays locked until the tutorial step
				// id passes 5. Slow movement only checks pause.
				if (GameLogic.isGamePause() || Teaching.getChildId()<=5) return;
				gameControl.moveFast(direction);
			}
			public void direction(InputEvent event, float x, float y, int direction) {
				if (GameLogic.isGamePause()) return;
				gameControl.moveSlow(direction);
			}
		});
		addActor(moveButton);
	}

	private void addButtonAttack(){
		int imgIndex = A.getAttackIconResId(this.alienId);
		AttackButton attackButton = new AttackButton(Tools.getImage(imgIndex));
		attackButton.setName("AttackButton");
		attackButton.setPosition(713, 345);
		attackButton.setCheckuplistener(new CheckUpListener.CheckUpAdapter(){
			public boolean check(InputEvent event, float x, float y, int pointer, int button) {
				// Answers true only while gameControl.isControl() is false. up() then triggers a
				// normal attack.
				return !gameControl.isControl();
			}
			public void up(InputEvent event, float x, float y,int pointer, int button) {
				gameControl.attack();
			}
		});
		addActor(attackButton);
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		pauseButton(!visible);
	}
	
	public void pauseButton(boolean pause){
		SkillButton skillButton;
		for (int i = 0; i < skillButtons.size; i++) {
			skillButton=skillButtons.get(i);
			skillButton.setPause(pause);
			// Cancel runs only when pausing, so resuming never replays a held press.
			if (pause) skillButton.cancel();
		}
		if (pause) moveButton.cancel();
	}
	
	public void setSkillShow(boolean visible){
		SkillButton skillButton;
		for (int i = 0; i < skillButtons.size; i++) {
			skillButton=skillButtons.get(i);
			skillButton.setVisible(visible);
		}
	}
	public void setKillShow(boolean visible){
		killButton.setVisible(visible);
	}
		
	/**
	 * 设置技能按钮和杀手技能
	 */
	private void addSkillButton(){
		int resClick;
		int resCd;
		AlienData alienData = GameData.getCurrentAlien();
		ObjectMap<Integer, SkillData> skillMap = alienData.getSkills();
		// Skill ids run 1 to 4 and serve both as keys into the alien's skill map and as the
		// argument to gameControl.skill. The map must hold an entry for each id, or getCd() is
		// called on the null that ObjectMap.get returns for a missing key.
		for (int i = 0; i < 4; i++) {
			final int id = i+1;
			resClick = A.getSkillResId(this.alienId, i);
			// The same image is passed for both cooldown textures of every skill button.
			resCd = 322;
			SkillButton skill = new SkillButton(Tools.getImage(resClick), Tools.getImage(resCd), Tools.getImage(resCd));
			skill.setName("SkillButton"+id);
			skill.setPosition(skillPostion[i][0], skillPostion[i][1]);
			skill.setEndTimer(skillMap.get(id).getCd());
			skill.setCheckuplistener(new CheckUpListener.CheckUpAdapter(){
				public boolean check(InputEvent event, float x, float y, int pointer, int button) {
					return !gameControl.isControl();
				}
				public void up(InputEvent event, float x, float y,int pointer, int button) {
					gameControl.skill(id);
				}
			});
			skillButtons.add(skill);
			addActor(skill);
		}
        killButton = new KillButton(Tools.getImage(365+alienId),Tools.getImage(364));
		killButton.setPosition(543, 357);
		// The kill button starts visible only once the tutorial step id is above 17.
		killButton.setVisible(Teaching.getChildId()>17);
		addActor(killButton);
		killButton.setUplistener(new CheckUpListener(){
			public boolean check(InputEvent event, float x, float y, int pointer, int button) {
				// Besides the control check, the kill move needs GameLogic.isSliding() to be true.
				return !gameControl.isControl() && GameLogic.isSliding();
			}
			public void up(InputEvent event, float x, float y,int pointer, int button) {
				GSound.playSound(10);
				killButton.reset();
				sliding();
			}
		});
	}
	
	/**
	 * Freezes the game, pauses and hides the controls and stops the alien from being hit before
	 * the slide. oldX is the current view position plus 424 and newX is the target from
	 * slidingBegin; both are read later by gRunnable.
	 */
	private void sliding(){
		GameLogic.setStart(false);
		GameControl.buttonPause();
		setVisible(false);
		GameLogic.getAlien().setCanHit(false);
		oldX=Tools.setOffX+424;
		newX=GameLogic.slidingBegin();
		gameControl.showAlienChange();
		
		SlidingGroup slidingGroup=new SlidingGroup();
		slidingGroup.setRun(gRunnable);
		slidingGroup.initUI();
		GameStage.addToLayer(GameLayer.bottom,slidingGroup);
	}
	private float oldX=0;
	private float newX=0;
	/**
	 * start clamps the target before panning. A newX below 424 is replaced by oldX, giving a zero
	 * shift. With a map width of 2000, a newX of 1800 is cut to 1576. The camera then moves by
	 * newX - oldX. end moves by oldX - newX, which exactly undoes the shift because newX is not
	 * changed between the two calls. When end gets true, 5 is added to the kill gauge.
	 */
	private GRunnable<Boolean> gRunnable=new GRunnable<Boolean>() {	
		@Override
		public void start(Boolean t) {
			GameLogic.alienVisible(false);
			if (newX<424) {
				newX=oldX;
			}else if(newX>(gameControl.getMapWidth()-424)){
				newX=gameControl.getMapWidth()-424;
			}
			GameControl.getControl().translate(newX-oldX);//新位置-旧位置 移动偏移量
		}
		
		@Override
		public void end(Boolean t) {
			if(t)killButton.addValue(5);
			setVisible(true);
			GameLogic.alienVisible(true);
			GameControl.getControl().translate(oldX-newX);//还原 到原位置
			GameLogic.slidingEnd();
			GameLogic.setStart(true);
			GameControl.buttonResume();
		}
	};
	
	/**
	 * The bar's maximum comes from gameControl.getMaxHp(), and the head image index is 359 plus
	 * the current alien id. The activity frame is added, scaled to 0.7, only when
	 * PopUp.isActivity() is true.
	 */
	private void leftHp(){
		
		this.alienHpGroup = new Group();
		this.alienHp = new GProgressActor(Tools.getImage(309), Tools.getImage(311));
		this.alienHp.setFgXY(82, 20);
		this.alienHp.setMax(this.gameControl.getMaxHp());
		this.alienHp.setPosition(0, 0);
		// 设置头像
		TextureActor head = new TextureActor(Tools.getImage(359+GameData.getCurrentAlienId()));
		head.setPosition(7, 7);
		
		this.alienHpGroup.setSize(this.alienHp.getWidth(),this.alienHp.getHeight());
		this.alienHpGroup.addActor(this.alienHp);
		this.alienHpGroup.addActor(head);
		
		addActor(this.alienHpGroup);
		 //活动框
        if(PopUp.isActivity()){
            ActivityFrame activityFrame = ActivityFrame.getActivityFrame();
            activityFrame.init();
            activityFrame.setPosition(98, 47);
            activityFrame.setScale(0.7f);
            addActor(activityFrame);
        }
	}
	/** 右边血条 */
	private void rightHp(){
		this.enemyHpGroup = new Group();
		// The counter beside the boss bar starts as "x5". The change listener rewrites it as "x"
		// plus (foreground index + 1), so index 0 shows "x1".
		final GNumSprite bossHpCount = GNumSprite.getNumSprite(Tools.getImage(285), "x5", "x", -5, (byte) 0);
		bossHpCount.setPosition(-55,20);
		this.enemyHp = new GProgressActor(Tools.getImage(310), Tools.getImage(323),
				Tools.getImage(324),Tools.getImage(325),Tools.getImage(326),Tools.getImage(327)
				);
		this.enemyHp.setFgXY(8, 20);
		this.enemyHp.setLeft(true);
		this.enemyHp.setPosition(0, 0);
		// 100 is only a starting value. BOSS_SHOW sets the real maximum before the bar is
		// shown.
		this.enemyHp.setMax(100);
		this.enemyHpGroup.setSize(
				this.enemyHp.getWidth(),
				this.enemyHp.getHeight());
		this.enemyHpGroup.setPosition(480, 0);
		// Kept hidden until a BOSS_SHOW event arrives.
		this.enemyHpGroup.setVisible(false);
		this.enemyHpGroup.addActor(bossHpCount);
		this.enemyHpGroup.addActor(this.enemyHp);
		// 设置头像
		this.bossHead = new TextureActor();
		this.bossHead.setPosition(207, 7);
		this.enemyHpGroup.addActor(this.bossHead);
		addActor(this.enemyHpGroup);
		enemyHp.setChangeListener(new GProgressActor.ProgressChange() {
			@Override
			public void end() {
				Gdx.app.debug("GDX","GameUI.rightHp().new ProgressChange() {...}.end()");
			}
			@Override
			public void change(int currentFgIndex) {
				bossHpCount.setNum("x"+(currentFgIndex+1));
			}
		});
	}
	
	/**
	 * Each handler is registered with GEvents once per HUD built, and each one reaches this
	 * instance's fields.
	 */
	private void addEvents(){
		GEvent alienEvent = GEvent.event(GEvents.E_ALIEN);
		alienEvent.setExecute(new GEvent.Execute<DefaultData>(){
			@Override
			public void execute(DefaultData eventData) {
				int what = eventData.what;
				Gdx.app.debug("GDX","GameUI.addEvents().new Execute() {...}.E_ALIEN:"+what);
				switch(what){
				case GEvents.ALIEN_HP:
					GameUI.this.alienHp.setProgress(eventData.floatValue);
					// The low-health warning fires once when the bar falls below 30%. With a
					// maximum of 1000, a value of 290 gives 0.29 and triggers the looping sound
					// and the red particle centred on the left bar.
					if (!GameUI.this.low30&& GameUI.this.alienHp.getPercent()<0.3f) {
						GameUI.this.low30=true;
						GSound.playLoopSound(73);
						float x = alienHpGroup.getWidth()/2;
						float y = alienHpGroup.getHeight()/2;
						
						alienHpRed = GameAssist.addParticle(19,alienHpGroup, x, y);
						Gdx.app.error("GDX","GameUI.addEvents().new Execute() {...}.execute() 血量不足");
					}
					break;
				case GEvents.ALIEN_DEAD:
					// On death the zoom-out sequence of gameShow runs first, then the revive
					// prompt.
					gameShow(new Runnable() {
						public void run() { gameOverFailure();}
					});
					break;
				}
			}
		});
		GEvents.addEvent(alienEvent);
		
		GEvent hitEvent = GEvent.event(GEvents.E_HIT);
		hitEvent.setExecute(new GEvent.Execute<DefaultData>(){
			@Override
			public void execute(DefaultData eventData) {
				Gdx.app.debug("GDX","GameUI.addEvents().execute():"+eventData.toString());
				switch (eventData.what) {
				case GEvents.HIT_ADD:
					// Each hit adds the event's intValue to the kill button's gauge.
					killButton.addValue(eventData.intValue);
					break;
				}
			}
		});
		GEvents.addEvent(hitEvent);
		
		GEvent bossEvent=GEvent.event(GEvents.E_BOSS);
		bossEvent.setExecute(new GEvent.Execute<DefaultData>() {
			public void execute(DefaultData eventData) { 
				int what=eventData.what;
				Gdx.app.error("GDX","GameUI.addEvents().new Execute() {...}.E_BOSS:"+what);
				switch (what) {
				case GEvents.BOSS_SHOW:
					// The boss bar's real maximum is taken from the event's floatValue, and the
					// head image is chosen by the boss monster id.
					GameUI.this.enemyHp.setMax(eventData.floatValue);
					GameUI.this.bossHead.setRegion(
							Tools.getImage(
									A.getBossHeadResId(GameLogic.getEnemyBoss().getMonsterId())
									)
									);
					GameUI.this.enemyHpGroup.setVisible(true);
					// A boss appearing hides and pauses the controls. BOSS_COME restores them after
					// the intro.
					GameUI.this.setVisible(false);
					GameControl.buttonPause();
					// The boss theme replaces the level music as soon as the boss is announced.
					GameScreen.music="bgm_boss.mp3";
					GameScreen.playGameMusic();
					break;
				case GEvents.BOSS_HP:
					GameUI.this.enemyHp.setProgress(eventData.floatValue);
					break;
				case GEvents.BOSS_DEAD:
					GameUI.this.enemyHpGroup.setVisible(false);
					// Hides the boss bar and starts the victory flow.
					finish();
					break;
				case GEvents.BOSS_MOVE:
					moveScreen();
					break;
				case GEvents.BOSS_COME:
					// The boss field is set only by showBoss(), so BOSS_COME relies on BOSS_MOVE's
					// sequence having run first.
					GameUI.this.boss.setPause();
					GameStage.setZoom(1);
					GameControl.buttonResume();
					GameUI.this.setVisible(true);
					GameLogic.alienVisible(true);
					GameLogic.setStart(true);
					// Passes step values 4 and 17 to the tutorial check once the boss intro is
					// over.
					Teaching.getTeaching().checkTeach(4, 17);
					break;
				}
			}

		});
		GEvents.addEvent(bossEvent);
	}	
	
	/** 镜头右移, 播放出场剧情后显示Boss */
	private void moveScreen(){
		// Pans the stage 160 units to the right over 2 s, then plays the "out" story for this
		// rank, if one exists, before showing the boss. Otherwise it shows the boss at once.
		// Whether a story exists is decided when the pan is scheduled, not when it ends.
		Action moveAction=CustomActions.stageMoveBy(160, 0, 2);
		final Runnable endRunnable=new Runnable() {public void run() {showBoss();}};
		final StoryGroup outStory=StoryGroup.getStoryGroup();
		final boolean have=outStory.have(GameLogic.getRank(),"out", GameLogic.getRankType()==1);
		Action run=Actions.run(new Runnable() {
			public void run() {
				if(have){
					outStory.initUI();
					outStory.setEndRunnable(endRunnable);
					GameStage.addToLayer(GameLayer.top, outStory);
				}else{
					endRunnable.run();
				}
				Gdx.app.error("GDX","GameUI.addEvents():::::::::move");
			}
		});
		Action sequence=Actions.sequence(moveAction,run);
		actions.addAction(sequence);
	}
	
	/**
	 * Hides the alien, zooms out to 0.9 and places the boss entrance on the top layer. The boss
	 * field set here is what the BOSS_COME handler later pauses.
	 */
	private void showBoss(){
		GameLogic.alienVisible(false);
		GameStage.setZoom(0.9f);
		boss=new ComeBoss();
		boss.initUI(GameLogic.getEnemyBoss().getMonsterId());
		GameStage.addToLayer(GameLayer.top,boss);
		
	}

	
	/**
	 * Shared end-of-fight effect for both death and victory. It stops the low-health warning,
	 * plays a sound and pins a particle to the view centre. It hides the HUD, which pauses the
	 * buttons, sets a 0.85 zoom and turns on slow motion. The stage then scales from 1 to 1.4 with
	 * a fade before the given runnable runs. Each caller's runnable turns slow motion off again.
	 */
	private void gameShow(Runnable runnable){
        stopLow30();
		GSound.playSound(78);
        GameParticle gameParticle=GameAssist.addParticle(2,GameLogic.getpEffectFS() ,Tools.setOffX+424,240);
        gameParticle.addAction(GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			public boolean run(float delta, Actor t) {
				// Re-pins the particle's X to the current view offset plus 424, so it follows the
				// camera while the offset changes.
				t.setX(Tools.setOffX+424);
				return false;
			}
		}));
        GameUI.this.setVisible(false);
        GameStage.setZoom(0.85f);
		GameScreen.decelerate=true;

		Action zoomTo=CustomActions.stageScale(1,1.4f,Interpolation.fade);
		Action after=Actions.run(runnable);
		Action sequence=Actions.sequence(zoomTo,after);
		GameUI.this.actions.addAction(sequence);

	}
	
	/**
	 * Turns slow motion off and shows the HUD again behind the revive prompt. Accepting resets the
	 * HP bar to the full maximum, revives the alien, clears the low-health latch so the warning
	 * can fire again, and shows the purchase-success UI. Cancelling pays out the partial rewards
	 * and opens the failure screen.
	 */
	private void gameOverFailure(){
		GameScreen.decelerate=false;
		GameUI.this.setVisible(true);
		Revive revive=new Revive();
		revive.initUI();
		revive.setNotice(new NoticeInterface.NoticeAdapter(){

			public void sendSuccess() {
				GameUI.this.alienHp.setMax(GameUI.this.gameControl.getMaxHp());
				GameUI.this.gameControl.revive();
				GameUI.this.low30=false;
				GameAssist.addBuySuccessUI(gameUI);
			}
			
			public void sendCancel() {
				GameUI.this.failureGive();
				GameFailure gameFailure=new GameFailure();
				gameFailure.initUI();
				addActor(gameFailure);
			}
			
		});
		addActor(revive);
		
	}
	
	private void stopLow30(){
		GSound.stopSound(73);
		// The particle exists only if the bar has fallen below 30% at least once.
		if(alienHpRed!=null)alienHpRed.free();
	}
	
    private void failureGive(){
       int exp=GameLogic.getGameExp();
       // Gold paid on failure is the gold collected in the run plus the extra gold. Wealth and
       // alien data are then both written out.
       int gold=GameLogic.getGameGold()+GameLogic.getExtraGold();
       int x=GameLogic.getGameX();
       GameData.getWealth().addGold(gold);
       GameData.getWealth().addConsumeX(x);
       GameData.getCurrentAlien().addExp(exp);
       GameData.writeWealth();        
       GameData.writeData();        
    }
	/**
	 * Runs the same zoom effect as a death. Afterwards it plays the rank's "end" story, if one
	 * exists, and then the success screen.
	 */
	private void finish(){
		stopLow30();
		GSound.playSound(69);
        final StoryGroup endStory=StoryGroup.getStoryGroup();
        final boolean have=endStory.have(GameLogic.getRank(),"end", GameLogic.getRankType()==1);
		final Runnable endRunnable=new Runnable() {public void run() {gameOverSuccess();}};
		final Runnable runnable = new Runnable() {
			public void run() {
				GameScreen.decelerate = false;
				GameUI.this.setVisible(true);
				if(have){
					endStory.initUI();
					endStory.setEndRunnable(endRunnable);
					GameStage.addToLayer(GameLayer.top, endStory);
				}else{
					endRunnable.run();
				}
			}
		};
		gameShow(runnable);
	}
	
	private void gameOverSuccess(){	
		GameSuccess gameSuccess=new GameSuccess();
		RankResult result=EntityData.getRankToId(GameLogic.getRank());
        int exp=result.getExp();
        int gold=result.getGold();
        int x=result.getXCrystal();
        // Rank type 2 scales the rewards before display. Experience is doubled, gold 55 becomes
        // ceil(99.0) = 99 and crystals 7 become ceil(11.2) = 12.
        if (GameLogic.getRankType()==2) {
            exp= (int) Math.ceil(result.getExp()*2);
            gold= (int) Math.ceil(result.getGold()*1.8f);
            x=(int) Math.ceil(result.getXCrystal()*1.6f);
		}
        gameSuccess.setInfo(exp,gold, x);
        
        int hp = GameControl.getControl().getEndHp();
        int time = GameControl.getControl().getEndTime();
        gameSuccess.setNumber(hp,time);
        float timer=GameLogic.getGameTime();
        float percent = this.alienHp.getPercent()*100;
        // The remaining HP bar is compared as a percentage against the hp target, so a bar at 0.75
        // gives 75, which meets a target of 60. The time goal is met when the play time is at or
        // under the limit.
        gameSuccess.setComplete(percent>=hp, timer<=time);
        gameSuccess.initUI();
        addActor(gameSuccess);
	}
	
}
