/*
 * Builds one chapter of the level map: a link image between each pair of neighbouring spots and a
 * RankIcon on each spot. Levels are numbered globally as chapter*7 plus a position starting at 1.
 * A level is open when its number is at most SelectInfo's select index, and current when the two
 * are equal. Tapping an icon opens RoleUI battle preparation for that level and mode. update
 * refreshes the current-level marker.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.kbz.tools.Tools;
import com.sg.GMain;
import com.sg.braretro.exSprite.GShapeSprite;
import com.sg.braretro.util.GameLayer;
import com.sg.braretro.util.GameStage;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.constant.MS;
import com.sg.solnoNia.data.EntityData;
import com.sg.solnoNia.data.GameData;
import com.sg.solnoNia.data.SelectInfo;
import com.sg.solnoNia.data.Spot;
import com.sg.solnoNia.listener.ClickCallListener;
import com.sg.solnoNia.ui.RoleUI;

/**
 * 关卡选择中心
 */
public class SelectChapter extends Group{
	//数据容器
	private SelectInfo selectInfo;
	//关卡坐标点
	private Array<Spot> spots;
	//子物
	private Array<RankIcon> rankIcons = new Array<RankIcon>(7);
	//当前章节索引
	private int currentIndex = -1;
	//简单模式开启
	private boolean simple;
	//偏移位置
	private final int offsetX=50,offsetY = 50;

	public SelectChapter(){
	}

	/**
	 * 初始化UI
	 */
	public void initUI(boolean simpleModle,int parentIndex) {
		this.setSize(GMain.GAME_WIDTH, 336);
		this.currentIndex = parentIndex;
		this.simple = simpleModle;
		this.clear();
		// clear() only removes actors, so the icon list is emptied separately to avoid holding old
		// icons.
		rankIcons.clear();
		resetSelectInof();
		this.spots = EntityData.getMapBaseSpotArray(parentIndex);
		// One star count per spot, read by spot position minus one.
		int[] stars = selectInfo.getStar(parentIndex, simple);
		int selec = SelectInfo.getSelectIndex(simple);
		//初始化导引线
		for (int i = 1; i < spots.size; i++) {
			Spot spot1 = spots.get(i - 1);
			Spot spot2 = spots.get(i);
			float x1 = spot1.x + offsetX;
			float y1 = spot1.y + offsetY;
			float x2 = spot2.x + offsetX;
			float y2 = spot2.y + offsetY;
			// The link is turned to face the next spot; from (0,0) to (100,100) this gives 45
			// degrees.
			float angle = MathUtils.atan2(y2-y1, x2-x1) * MathUtils.radiansToDegrees;
			// Chapter 1, i 3 gives 10; the link into that spot uses image 128 only when 10 is
			// below the select index.
			int index = parentIndex*7+i;
			TextureActor actor = new TextureActor(Tools.getImage((index<selec)?128:135));
			// Link centres use spot coordinates plus the 50-unit offsets, while icons below sit at
			// the raw spot coordinates.
			Vector2 vector = calculate(x1,y1,x2,y2);
			actor.setPosition(vector.x, vector.y,Align.center);
			actor.setOrigin(Align.center);
			actor.setRotation(angle);
			if(parentIndex==-1){//调试页面
				Gdx.app.error("GDX", "SelectChapter.initUI():"+angle);
				GShapeSprite shape = new GShapeSprite();
				shape.createLine(x1, y1, x2, y2);
				this.addActor(shape);
				shape = new GShapeSprite();
				shape.createCircle(true, vector.x, vector.y, 5f);
				this.addActor(shape);
				Gdx.app.error("GDX", "SelectChapter.initUI():"+spot1.getId()+" : "+(i-1)+" x:"+spot1.x+" y:"+spot1.y);
			}
			this.addActor(actor);
		}
		for (int i = 1; i <= spots.size; i++) {
			RankIcon rankIcon = new RankIcon();
			int index = parentIndex*7+i;
			rankIcon.initIcon(simple,index<=selec,index==selec,stars[i-1],i);
			rankIcon.setPosition(spots.get(i-1).getX(), spots.get(i-1).getY());
			this.addActor(rankIcon);
			this.rankIcons.add(rankIcon);
			rankIcon.addClickCallListener(new ClickCallListener<RankIcon>() {
				@Override
				public void clicked(RankIcon obj) {
					MS.playButton();
					// Reads currentIndex when tapped, not when built, so setCurrentIndex changes
					// which level a tap opens.
					int index = currentIndex*7+obj.getChildIndex();
					RoleUI reloUI = RoleUI.getRoleUI();
					reloUI.setClose(null);
					// Mode 1 for simple, 2 otherwise.
					reloUI.showGoBattle(index, simple?1:2);
					reloUI.initUI();
					GameStage.addActor(reloUI, GameLayer.sprite);
				}
			});
		}
	}

	/**
	 * Midpoint of the two points: (0,0) and (100,40) give (50,20). A new Vector2 is made on each
	 * call.
	 */
	public static Vector2 calculate(float p1x,float p1y,float p2x,float p2y){
		float x = p1x + p2x;
		float y = p2y + p1y;
		return new Vector2(x/2,y/2);
	}

	public void update(){
		int child = SelectInfo.getSelectChapterChild(simple);
		// The child index from SelectInfo is used directly as an index into the icons, so it must
		// fall within the icons built for this chapter.
		rankIcons.get(child).updateCurrent();
	}

	public void resetSelectInof(){
		if(selectInfo==null)
			selectInfo = GameData.getSelectInfo();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

}
