/*
 * Draws one level icon on the level-select map and reports taps on it. initIcon stores the open,
 * current, star and mode flags and rebuilds every child: the background, a level number shown only
 * when open, the shared current-level particle, and star slots with filled stars. update applies
 * later changes in steps and does not rebuild. One static particle, created once and moved between
 * icons, marks the current level, and clearParticle releases it. Presses scale the icon to 1.1 and
 * back; only open icons take a press, and a single tap goes to the registered ClickCallListener.
 */
package com.sg.solnoNia.ui.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.kbz.Particle.GameParticle;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GNumSprite;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.listener.ClickCallListener;
import com.sg.solnoNia.scene.GameAssist;

public class RankIcon extends Group{
	private TextureActor bgActor;
	private GNumSprite numSprite;

	/**
	 * Position of the level within its chapter, starting at 1 as SelectChapter passes it.
	 */
	private int childIndex;
	private boolean open;
	private boolean simple;
	private boolean current;
	/**
	 * Filled stars, used as 1-based indexes into starPostion, so it must not exceed 3.
	 */
	private int star;
	//对应组Child坐标位置
	private final int[] starPostion = new int[]{5,37,69};

	private ClickCallListener<RankIcon> selectListener;

	public void initIcon(boolean simple,boolean open,boolean current,int star,
						 int childIndex){
		this.open = open;
		this.simple = simple;
		this.current = current;
		this.star = star;
		this.childIndex = childIndex;
		intiIcon();
	}

	private void intiIcon(){
		// Group.clear also drops listeners, so the click listener must be re-added at the end of
		// this method.
		this.clear();
		this.setSize(110,110);
		this.setOrigin(Align.center);
		bgActor = new TextureActor();
		bgActor.setName("bgActor");
		if(open)
			this.setBg();
		else
			bgActor.setRegion(Tools.getImage(130));
		this.addActor(bgActor);
		numSprite = GNumSprite.getNumSprite(
				Tools.getImage(simple?133:134), childIndex, 0, (byte) 3);
		numSprite.setWidth(numSprite.getWidth());
		numSprite.setPosition(55, 0);
		numSprite.setName("numSprite");
		this.showNum();
		this.addActor(numSprite);
		this.setCurrentShow();
		this.setStars();
		this.addListener(clickListener);
	}

	private void showNum(){
		numSprite.setVisible(this.open);
	}

	private void setBg(){
		bgActor.setRegion(Tools.getImage(simple?132:131));
	}

	//初始化星星条目
	private void setStars(){
		// Closed or current icons get neither empty slots nor filled stars.
		if(!this.open||this.current)
			return;
		TextureActor starActor ;
		for(int i=1;i<=3;i++){
			starActor = new TextureActor(Tools.getImage(136));
			starActor.setName("starBg"+i);
			starActor.setPosition(this.starPostion[i-1], 79);
			this.addActor(starActor);
		}
		// With star 2, this adds starAf1 and starAf2 at x 5 and 37; with star 0, the loop adds
		// nothing.
		updateStar(1,star);
	}

	//更新星星条目
	private void updateStar(int start,int end){
		TextureActor starActor;
		for(int i= start;i<=end;i++){
			starActor = new TextureActor(Tools.getImage(129));
			starActor.setName("starAf"+i);
			starActor.setPosition(this.starPostion[i-1], 79);
			this.addActor(starActor);
		}
	}

	/**
	 * Shared by every RankIcon. addActor takes it from its previous parent, so it shows on one
	 * icon at a time.
	 */
	private static GameParticle currentParticle;
	//清空粒子数据
	public static void clearParticle(){
		if(currentParticle!=null){
			// It is detached before being released, and nulling it makes the next setCurrentShow
			// create a new one.
			currentParticle.remove();
			currentParticle.free();
			currentParticle = null;
		}
	}

	//设置关卡当前的显示
	private void setCurrentShow(){
		if(currentParticle==null){
			// Positioned at (50, 90) in local coordinates once the size is 110x110.
			currentParticle = GameAssist.getParticleSystem(26).create(50, this.getHeight()-20);
		}
		if(current){
			this.addActor(currentParticle);
		}
	}

	//更新图标
	public void update(boolean open,boolean current,int star){
		// The background and number visibility change only when open itself changes.
		if(this.open!= open){
			this.open = open;
			this.setBg();
			this.showNum();
		}
		if(this.current!=current){
			this.current = current;
			this.setCurrentShow();
			this.setStars();
		}
		// Stars only grow, and only the new ones are added. For example, 1 → 3 adds stars 2 and 3.
		// While the icon is closed or current, setStars draws them later.
		if(this.star<star){
			if(this.open&&!this.current)
				updateStar(this.star+1,star);
			this.star = star;
		}
	}

	public void updateCurrent(){
		this.setCurrentShow();
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Only the inner box counts as a hit. At 110x110 this is x 16 to 89 and y 20 to 89, so
		// touches on the margin fall through to actors below.
		if (touchable && this.getTouchable() != Touchable.enabled) return null;
		if(x >= 16 && x < this.getWidth()-20
				&&y>=20&&y<this.getWidth()-20)
			return this;
		return null;
	}

	private ClickListener clickListener = new ClickListener(){
		// Marks a press in progress, so enter and exit only rescale while the finger is down.
		private boolean isDown;
		private float beforeX;

		@Override
		public void enter(InputEvent event, float x, float y, int pointer,
						  Actor fromActor) {
			super.enter(event, x, y, pointer, fromActor);
			if(this.isDown){
				RankIcon.this.setScale(1.1f);
			}
		}

		@Override
		public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
			// Returning false for closed icons means they get no press scale and no click.
			if(RankIcon.this.open){
				beforeX = x;
				this.isDown = true;
				RankIcon.this.setScale(1.1f);
				return super.touchDown(event, x, y, pointer, button);
			}
			return false;
		};

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			// A horizontal move of more than 5 units from the press point cancels the click, so a
			// drag is not taken as a tap.
			if(Math.abs(beforeX-x)>5)
				this.cancel();
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
			super.touchUp(event, x, y, pointer, button);
			this.isDown = false;
			RankIcon.this.setScale(1f);
		}

		@Override
		public void exit(InputEvent event, float x, float y, int pointer,
						 Actor toActor) {
			super.exit(event, x, y, pointer, toActor);
			if(this.isDown){
				RankIcon.this.setScale(1f);
			}
		}

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Only the first tap of a quick sequence reaches selectListener.
			if(this.getTapCount() <= 1){
				if(RankIcon.this.selectListener!=null)
					RankIcon.this.selectListener.clicked(RankIcon.this);
			}
		}
	};

	public int getChildIndex() {
		return childIndex;
	}

	/**
	 * Lets owning code abort a press in progress so it ends without a click.
	 */
	public void cancel() {
		clickListener.cancel();
	}

	/**
	 * Holds a single listener; a second call replaces the first.
	 */
	public void addClickCallListener(ClickCallListener<RankIcon> selectListener){
		this.selectListener = selectListener;
	}

}
