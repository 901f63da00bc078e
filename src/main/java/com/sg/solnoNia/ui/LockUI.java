/*
 * Builds and runs an unlock screen with five selectable grids. Each grid is a chain of spots
 * joined by lines, and the screen also shows a currency total, a cost and six attribute totals.
 * LockUI is a lazily created singleton. initUI hands this view to the presenter, and create
 * rebuilds the panel and asks the presenter to update. onCreateView then fills the panel, and
 * onUpdateView, unLock and onCurrentSpot refresh it. The grids share selectGrid and isRun. They
 * also share one particle actor, eyeletCircle, which moves from dot to dot to mark the current
 * spot.
 */
package com.sg.solnoNia.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.kbz.Actors.GSimpleAction;
import com.kbz.Particle.GParticleSystem;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.client.entity.LockExtra;
import com.sg.client.entity.LockWuling;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.util.GSound;
import com.sg.braretro.util.GTools;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.GroupButton;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.button.TextureButton;
import com.sg.solnoNia.button.TouchButton;
import com.sg.solnoNia.constant.AttriEnum;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.EntityData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.LockData;
import com.sg.solnoNia.data.Spot;
import com.sg.solnoNia.data.Wealth;
import com.sg.solnoNia.group.PopUp;
import com.sg.solnoNia.group.Receive;
import com.sg.solnoNia.group.ReceiveGroup;
import com.sg.solnoNia.group.Teaching;
import com.sg.solnoNia.scene.GameAssist;
import com.sg.solnoNia.ui.components.SelectChapter;
import com.sg.solnoNia.ui.mvp.Contract;
import com.sg.solnoNia.ui.mvp.LockPresenter;
import com.sg.solnoNia.ui.mvp.UIGroup;
import com.sg.renmeto.Util;

/** 解锁界面 */
public class LockUI extends UIGroup implements Contract.ILockView {
	/**
	 * Created on the first getLockUI call and reused after that.
	 */
	private static LockUI lockUI;
	
	private LockPresenter presenter=new LockPresenter();
	private Wealth wealth;
	private LockData data;
	
	private Group panel;
	private GameParticle eyeletCircle;//终点粒子效果
	private GParticleSystem firstPassGPS;
	/**
	 * Added to spot coordinates to get line endpoints and the burst position in Display, and
	 * passed as the circle's create arguments.
	 */
	private final int offsetX=29;
	private final int offsetY=29;
	private GNumSprite allCX;
	private GNumSprite needCX;
	private Array<SelectButton> buttons=new Array<SelectButton>(5);
	private Array<Display> displays=new Array<Display>(5);
	private Array<GNumSprite> attributeNums=new Array<GNumSprite>(5);
	/**
	 * Starts at 0, and changeGrid ignores a request equal to it. The button and display
	 * constructors already apply the starting grid, so the view is still correct when the data's
	 * grid is 0.
	 */
	private int selectGrid;
	/**
	 * Set while a delayed grid switch is pending in onCurrentSpot. The charged button does nothing
	 * while it is set, and changeGrid clears it.
	 */
	private boolean isRun;//动作执行标记，是否能选择，是否能立即解锁
	//穴位选择按钮回调
	private lockListener listener=new lockListener() {
		@Override
		public void change(int grid) {
			MS.playButton();
			changeGrid(grid);
		}
		@Override
		public void unlock(int grid) {
			GameAssist.tip("未解锁", 424, 160);
		}
	};
	
	
	private LockUI(){
	}
	public void initUI() {
		this.addPresenters(presenter);
		presenter.init(this);
	}
	/**
	 * Removes all existing children first, so calling it again rebuilds the screen from scratch.
	 * pageAdd here is paired with pageRemove in close.
	 */
	public void create() {
		this.clear();
		Util.pageAdd();
		this.setSize(GMain.GAME_WIDTH, GMain.GAME_HEIGHT);
		//背景
		Image bg=new Image(Tools.getImage(514));
		this.addActor(bg);
		//背景框位置
		panel=new Group();
		panel.setSize(770, 380);
		panel.setPosition(40,60);
		this.addActor(panel);
		//背景框
		NinePatchActor panelActor=GameAssist.creatNinePatch(770, 380);
		panel.addActor(panelActor);
		//间破线
		TextureActor lineActor=new TextureActor(Tools.getImage(154));
		lineActor.setPosition(490,45);
		lineActor.setHeight(260);
		panel.addActor(lineActor);
		
		// Runs after the panel exists, because the view callbacks add their actors into panel.
		presenter.updateView();
		
		TextureButton close=GameAssist.getAllClose();
		close.setPosition(740, -10);
		panel.addActor(close);
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
			}
		});
	}
	/**
	 * The buttons, displays and number sprites must exist before changeGrid and updateEffect run,
	 * since those only read the arrays. A new circle actor is created on each call.
	 */
	public void onCreateView(LockData data) {
		this.data=data;
		eyeletCircle=GameAssist.getParticleSystem(30).create(29, 29);
		eyeletCircle.setVisible(false);
		firstPassGPS=GameAssist.getParticleSystem(29);;
		int grid=data.getGrid();
		int index=data.getIndex();
		//穴位选择
		this.addSelectButton(grid);
		//穴位
		this.addDisplay();
		//充值
		this.addCharged();
		
		this.addAttribute();
		
		this.changeGrid(grid);
		this.updateEffect(grid,index,false);
	}
	/**
	 * Five buttons with ids 0 to 4, placed at x = 32 + i*85 (for example, i=4 gives 372). setGrid
	 * runs before select because select only acts on unlocked buttons.
	 */
	private void addSelectButton(int grid){
		buttons.clear();
		for (int i = 0; i <= 4; i++) {
			final TextureRegion icon=Tools.getImage(169+i);
			SelectButton button=new SelectButton(i,icon);
			button.setName("selectButton"+i);
			button.setGrid(grid);
			button.setListener(listener);
			button.setPosition(32+i*85, 25);
			button.select(grid);
			panel.addActor(button);
			buttons.add(button);
		}
	}
	/**
	 * starBg sits behind all five displays at the same position. The displays overlap, and only
	 * the one matching the current grid is visible.
	 */
	private void addDisplay(){
		//星级特效
		final TextureActor starBg=new TextureActor(Tools.getImage(162));
		starBg.setName("starBg");
		starBg.setPosition(42, 105);
		panel.addActor(starBg);
		displays.clear();
		for (int i = 0; i <= 4; i++) {
			final Display display=new Display(i,data,EntityData.getLockSpotArray(i));
			display.setName("display"+i);
			display.setPosition(42, 105);
			displays.add(display);
			panel.addActor(display);
		}
	}
	
	private void addCharged(){
		//费用背景
		TextureActor tactor=new TextureActor(Tools.getImage(160));
		tactor.setName("chargedBg");
		tactor.setPosition(35, 310);
		panel.addActor(tactor);
		//总灵犀
		allCX=GNumSprite.getNumSprite(Tools.getImage(161), 54321,-4,(byte) 0);
		allCX.setName("allCX");
		allCX.setPosition(112, 312);
		allCX.setWidth(allCX.getWidth());
		panel.addActor(allCX);
		//所需灵犀
		needCX=GNumSprite.getNumSprite(Tools.getImage(161), 12345,-4,(byte) 0);
		needCX.setName("needCX");
		needCX.setPosition(315, 312);
		needCX.setWidth(needCX.getWidth());
		panel.addActor(needCX);
		//撞拨加号按钮
		GroupButton addXButton=new GroupButton();
		TextureActor bg= new TextureActor(Tools.getImage(157));
		bg.setScale(0.7f);
		addXButton.changeBg(bg);
		addXButton.setName("addButton");
		addXButton.setScaleValue(1.1f);
		addXButton.setPosition(178, 309);
		panel.addActor(addXButton);
		addXButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Taps counted as repeats of a multi-tap are ignored.
				if (getTapCount()<=1) {
					MS.playBuyButton();
					ReceiveGroup.showGif(new Receive[]{PopUp.ShuijingBaoXiang()});
				}
			}
		});
		
		TouchButton chargedButton=new TouchButton(Tools.getImage(158), Tools.getImage(159));
		chargedButton.setName("chargedButton");
		chargedButton.setPosition(380, 298);
		TextureActor textEqipRun=new TextureActor(Tools.getImage(205));
		textEqipRun.setPosition(78, -3);
		chargedButton.addActor(textEqipRun);
		panel.addActor(chargedButton);
		chargedButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Ignored while a grid switch is pending, so a charge is never sent for a grid
				// that is about to change.
				if (!isRun){
					MS.playButton();
					presenter.charged(selectGrid);
				}
			}
		});
	}
	private void addAttribute(){
		TextureActor attributebg=new TextureActor(Tools.getImage(153));
		attributebg.setName("attributeBg");
		attributebg.setPosition(505, 45);
		panel.addActor(attributebg);
		attributeNums.clear();
		// Six numbers stacked at y = 98 + i*33 (i=5 gives 263). They are named by AttriEnum index
		// i, and that order must match the ids in value().
		for (int i = 0; i < 6; i++) {
			GNumSprite num=GNumSprite.getNumSprite(Tools.getImage(155), 360,"%",-4,(byte) 3);
			num.setName(AttriEnum.get(i).getAttriName());
			num.setPosition(678, 98+i*33);
			num.setWidth(num.getWidth());
			panel.addActor(num);
			attributeNums.add(num);
		}
	}
	
	/**
	 * Returns true only when the grid actually changes. isRun is cleared even when the grid stays
	 * the same.
	 */
	private boolean changeGrid(int grid){
		boolean result=false;
		isRun=false;
		if (grid==selectGrid) {
			Gdx.app.debug("GDX", "LockUI.changeGrid() 已经是当前,选择"+" "+grid);
		} else {
			selectGrid=grid;
			Gdx.app.debug("GDX", "LockUI.changeGrid() 选择了"+" "+grid);
			int i=0;
			//按钮状态
			for (i = 0; i < buttons.size; i++) {
				SelectButton button=buttons.get(i);
				button.select(grid);
			}
			//穴位显示
			for (i = 0; i < displays.size; i++) {
				Display display=displays.get(i);
				display.show(grid);
			}
			result=true;
		}
		return result;
	}
	/**
	 * An index of -1 puts the circle on dot 6 of the previous grid. For example, grid=2 with index
	 * -1 uses displays[1], and grid 0 with -1 shows nothing. Any other index uses that dot of the
	 * current grid's display.
	 */
	private void updateEffect(int grid,int index,boolean first){
		if (index==-1) {
			if (grid!=0){
				displays.get(grid-1).setCurrent(eyeletCircle, 6,first);
			}
		} else {
			displays.get(grid).setCurrent(eyeletCircle, index,first);
		}
	}
	
	/**
	 * Needs addCharged and addAttribute to have run, since it writes straight into their sprites.
	 * Wealth is read fresh from GameData on each call.
	 */
	public void onUpdateView(LockData data) {
		wealth=GameData.getWealth();
		allCX.setNum(wealth.getConsumeX());
		needCX.setNum(data.getNeedX());
		for (int i = 0; i < 6; i++) {
			GNumSprite attriNum=attributeNums.get(i);
			attriNum.setNum(value(data,i));
		}
	}
	/**
	 * Ids 0 to 5 map to hp, attack, defence, crit, speed and hurt reduce. Crit and hurt reduce get
	 * a "%" suffix, and any other id yields "0".
	 */
	private String value(LockData data,int id){
		String value="0";
		switch (id) {
		case 0:
			value=Integer.toString(data.getHp());
			break;
		case 1:
			value=Integer.toString(data.getAttack());
			break;
		case 2:
			value=Integer.toString(data.getDefence());
			break;
		case 3:
			value=data.getCrit()+"%";
			break;
		case 4:
			value=Integer.toString(data.getSpeed());
			break;
		case 5:
			value=data.getHurtReduce()+"%";
			break;
		}
		return value;
	}
	
	/**
	 * Only the button for the given grid is refreshed. Since its id equals grid, it becomes
	 * unlocked, and the current selection is left unchanged.
	 */
	public void unLock(int grid, LockData data) {
		this.data=data;
		buttons.get(grid).setGrid(grid);
	}
	/**
	 * Lights dots 0 to index in the old grid, then hides and resets the circle before updateEffect
	 * moves it with first=true. With flip, the switch to the data's grid fires after 1.1 s, which
	 * is after the 1 s reveal delay in setCurrent.
	 */
	public void onCurrentSpot(int oldGrid,int index, LockData data, boolean flip) {
		GSound.playSound(60);
		this.data=data;
		final int grid=data.getGrid();
		displays.get(oldGrid).setIndex(index);
		eyeletCircle.reset();
		eyeletCircle.setVisible(false);
		this.updateEffect(oldGrid,index,true);
		if (flip){
			isRun=true;
			this.addAction(Actions.delay(1.1f, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
				public boolean run(float delta, Actor actor) {
					changeGrid(grid);
					return true;
				}
			})));
		}
	}
	
	public void visible(boolean isVisible) {
		setVisible(isVisible);
		
	}
	public void show() {
		this.visible(true);
		
	}
	
	/***
	 * 界面刷新
	 */
	@Override
	protected void refresh() {
		
	}
	
	
	/**
	 * Clears data and detaches the screen. During the teaching step with group 8 and child 25, the
	 * main UI is made visible again.
	 */
	@Override
	protected void close() {
		data=null;
		super.close();
		this.remove();
		Util.pageRemove();

		//新手教学最后一步
		if(Teaching.getGroudId() == 8 && Teaching.getChildId() == 25){
			MainUI.getMainUI().setVisible(true);//开启主界面
		}

	}
	/**
	 * 消费灵犀
	 */
	public void addConsumeX(int value){
		// Wealth is always updated. The label is updated only if addCharged has built it.
		wealth=GameData.getWealth();
		wealth.addConsumeX(value);
		if (allCX!=null){
			allCX.setNum(wealth.getConsumeX());
		}
	}
	public void addTrundeConsumeX(int value){
		// The old total is read before adding so the label can animate from the old value to the
		// new one over 0.4 s.
		wealth=GameData.getWealth();
		int oldX=wealth.getConsumeX();//老得灵犀
		wealth.addConsumeX(value);
		if (allCX!=null){
			Action action=Util.changeNumAction(allCX, oldX, wealth.getConsumeX(),0.4f);
			allCX.addAction(action);
		}
	}
	
	public static LockUI getLockUI(){
		if (lockUI==null){
			lockUI=new LockUI();
		}
		return lockUI;
	}
	/**
	 * Callbacks from SelectButton to LockUI, each given the button's id.
	 */
	interface lockListener{
		void change(int grid);
		void unlock(int grid);
	}
	/**
	 * One grid selector, shown with a lock image when locked and with a background and icon when
	 * unlocked.
	 */
	public class SelectButton extends Group{
		private int id;
		private lockListener listener;
		private boolean isUnlock;
		private TextureActor bgActor;
		private TextureActor iconActor;
		
		private TextureActor lockActor;
		public SelectButton(int grid,TextureRegion iconRegion) {
			this.id=grid;
			this.setSize(84, 74);
			bgActor = new TextureActor();
			// Alignment 1 centres the actor in the 84x74 button.
			bgActor.setPosition(getWidth()/2, getHeight()/2,1);
			this.addActor(bgActor);
			iconActor = new TextureActor(iconRegion);
			iconActor.setPosition(getWidth()/2, getHeight()/2,1);
			this.addActor(iconActor);
			
			lockActor=new TextureActor(Tools.getImage(174+id));
			lockActor.setPosition(getWidth()/2, getHeight()/2,1);
			this.addActor(lockActor);
			// Sets a background region before setGrid decides visibility.
			this.select(false);
			this.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (getTapCount()<=1){
						if (listener!=null){
							if (isUnlock) {
								listener.change(SelectButton.this.id);
							} else {
								listener.unlock(SelectButton.this.id);
							}
						}
					}
				}
			});
		}
		public int getId() {
			return id;
		}
		public boolean isUnlock() {
			return isUnlock;
		}
		/**
		 * A button is unlocked when its id is at most grid. For example, grid=2 unlocks ids 0 to
		 * 2, while ids 3 and 4 show their lock image.
		 */
		public void setGrid(int grid){
			this.isUnlock=id<=grid;
			if(isUnlock){
				lockActor.setVisible(false);
				bgActor.setVisible(true);
				iconActor.setVisible(true);
			}else{
				lockActor.setVisible(true);
				bgActor.setVisible(false);
				iconActor.setVisible(false);
			}
			
		}
		private void select(boolean select){
			if (select){
				// Region 167 marks the selected button and 166 the others. The actor is re-centred
				// after the region swap.
				bgActor.setRegion(Tools.getImage(167));
			}else{
				bgActor.setRegion(Tools.getImage(166));
			}
			bgActor.setPosition(getWidth()/2, getHeight()/2,1);
		}
		/**
		 * A locked button keeps its background unchanged.
		 */
		public void select(int selectId) {
			if (isUnlock){
				this.select(selectId==id);
			}
		}
		public void setListener(lockListener listener) {
			this.listener = listener;
		}
	}
	/**
	 * One grid's chain of spots. lines is keyed by i from 1, and line i joins spot i-1 to spot i.
	 */
	class Display extends Group{
		private int id;
		private Array<Dot> dots=new Array<Dot>(7);
		private ObjectMap<Integer, TextureActor> lines=new ObjectMap<Integer, TextureActor>();
		private GTextActor extraText=null;
		public Display(int id,LockData data,Array<Spot> spots) {
			this.id=id;
			this.setSize(401, 179);
			LockWuling lock;
			TextureActor actor;
			Spot p1,p2;
			lines.clear();
			for (int i = 1; i < spots.size; i++) {
				p1=spots.get(i-1);
				p2=spots.get(i);
				// Angle of the segment in degrees; the offsets cancel in the differences. For
				// example, p1 (0,0) and p2 (10,10) give 45.
				float cutAngle=MathUtils.atan2((p2.y+offsetY)-(p1.y+offsetY), (p2.x+offsetX)-(p1.x+offsetX))*MathUtils.radiansToDegrees;
				actor=new TextureActor(Tools.getImage(165));
				// The returned point becomes the centre of the line actor, which then rotates
				// about its own centre.
				Vector2 point=SelectChapter.calculate((p1.x+offsetX), (p1.y+offsetY), (p2.x+offsetX), (p2.y+offsetY));
				actor.setPosition(point.x,point.y,1);
				actor.setOrigin(1);
				actor.setRotation(cutAngle);
				this.addActor(actor);
				lines.put(i,actor);
			}
			dots.clear();
			for (Spot spot : spots) {
				final Dot dot=new Dot(spot.getId());
				dot.setPosition(spot.getX(), spot.getY());
				// Each dot shows "name+value", with "%" added for crit and hurt reduce. An
				// attribute with value 5 of either kind reads "name+5%".
				lock=data.getLockWuling(id, spot.getId());
				String fh="";
				int attribute=lock.getAttribute();
				if (AttriEnum.crit.compare(attribute)
						|| AttriEnum.hurtReduce.compare(attribute)) {
					fh = "%";//属性差别
				}
				dot.setInfo(AttriEnum.get(attribute).getAttriName()+"+"+lock.getValue()+fh);
				this.addActor(dot);
				dots.add(dot);
			}
			//五大属性
			Array<LockExtra> extras=data.getLockExtra(id);
			StringBuilder builder=new StringBuilder();
			for (LockExtra lockExtra : extras) {
				builder.append(AttriEnum.get(lockExtra.getAttribute()).getAttriName()).append("+").append(lockExtra.getValue()).append("   ");
			}
			actor=new TextureActor(Tools.getImage(168));
			actor.setPosition(0, 152);
			this.addActor(actor);
			
			extraText=new GTextActor(GameAssist.getBitmapFontSkill());
			extraText.setColor(GTools.getColor(0xF3D6FFFF));
			extraText.setPosition(180, 159);
			extraText.setFontSzie(14);
			extraText.setText(builder.toString().trim());
			this.addActor(extraText);
			// Earlier grids are fully lit through index 6, the current grid is lit up to its
			// index, and later grids stay unlit.
			int grid=data.getGrid();
			int index=data.getIndex();
			if (id<grid){
				setIndex(6);
			}else if (id==grid) {
				setIndex(index);
			}
			this.show(grid);
		}
		/**
		 * Lights dots 0 to index and the lines keyed 1 to index; key 0 has no line. An index of -1
		 * lights nothing.
		 */
		public void setIndex(int index){
			for (int i = 0; i <= index; i++) {
				Dot dot=dots.get(i);
				if (dot!=null){
					dot.setIndex(index);
				}
				this.changeLine(i);
			}
		}
		private void changeLine(int index){
			// Swaps the line to region 163. A missing key is skipped.
			final TextureActor line=lines.get(index);
			if (line!=null){
				line.setRegion(Tools.getImage(163));
			}
		}
		public void show(int currentGrid){
			setVisible(this.id==currentGrid);
		}
		
		/**
		 * addActorBefore re-parents the shared circle, so it leaves its previous dot. When first
		 * is set and this display is visible, a burst plays at the dot and the circle appears 1 s
		 * later. Otherwise the circle moves at once.
		 */
		public void setCurrent(final Actor actor,int index,boolean first){
			final Dot dot=dots.get(index);
			if (dot==null){
				Gdx.app.debug("GDX", "LockUI.Display.setCurrent() dot is null");
			}else{
				Runnable end=new Runnable() {
					public void run() {
						actor.setVisible(true);
						dot.addBeforeTxt(actor);
					}
				};
				this.changeLine(index);
				if (first&&this.isVisible()){
					float cx=dot.getX()+offsetX;
					float cy=dot.getY()+offsetY;
					
					firstPassGPS.create(this, cx, cy);
					
					this.addAction(Actions.delay(1,Actions.run(end)));
				}else{
					end.run();
				}
			}
		}
	}
	/**
	 * A 56x56 spot icon with a centred info label.
	 */
	class Dot extends Group{
		private boolean isUnlock;
		private int id;
		private GTextActor infoText=null;
		private TextureActor icon;
		
		public Dot(int id) {
			this.id=id;
			this.setSize(56,56);
			
			icon=new TextureActor(Tools.getImage(164));
			icon.setPosition(0, 0);
			this.addActor(icon);
			
			infoText=new GTextActor(GameAssist.getBitmapFontSkill());
			infoText.setAlignment(1);
			infoText.setSize(70, 10);
			infoText.setPosition(28, 2,1);
			infoText.setFontSzie(10);
			this.addActor(infoText);
		}
		public void addBeforeTxt(Actor actor) {
			// Inserting before infoText draws the actor beneath the label.
			this.addActorBefore(infoText, actor);
		}
		public void setInfo(String info){
			infoText.setText(info);
		}
		public void setIndex(int index){
			// Lit when id is at most index, using region 64 for lit and 164 for unlit.
			isUnlock=id<=index;
			icon.setRegion(Tools.getImage(isUnlock?64:164));
		}
	}
}
