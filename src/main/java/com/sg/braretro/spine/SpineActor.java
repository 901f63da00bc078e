/*
 * A scene2d Actor that plays a Spine skeleton. setSpine or load takes SkeletonData at a chosen
 * scale from SpineData, and setSkeletonData builds the Skeleton, the animation name map and a
 * fresh AnimationState from it. Each frame, act copies the actor's colour, position, scale and
 * rotation onto the skeleton, advances the animation unless paused, and updates world transforms.
 * draw then renders through a SkeletonRenderer that is static and shared unless setRenderer
 * replaces it. The animation methods go straight to animationState, so a skeleton must be loaded
 * before act, draw or any of them run.
 */
package com.sg.braretro.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.SkeletonRendererDebug;
import com.kbz.AssetManger.GAssetsManager;

public class SpineActor extends Actor {

	/** 动画名称 */
	protected Array<String> animationNames;
	/**
	 * Maps each animation name to its Animation for the current skeleton data; it is cleared and
	 * refilled on every load.
	 */
	protected ObjectMap<String, Animation> nameMap = new ObjectMap<String, Animation>();

	/**
	 * Both are created lazily by the static getters below and shared by every SpineActor that does
	 * not set its own.
	 */
	private static SkeletonRendererDebug defaultRendererDebug;
	private static SkeletonRenderer<Batch> defaultRenderer;

	/** 默认使用的帧轮过度时间 */
	private float defaultMix = 0.3f;
	/**
	 * Replaced on every load; act and draw use it directly, so it must exist before the actor is
	 * staged.
	 */
	private Skeleton skeleton;
	protected AnimationState animationState;
	private SkeletonData skeletonData;
	/** 骨骼是否为暂定状态 */
	private boolean pause;
	/** 骨骼渲染器 */
	private SkeletonRenderer<Batch> renderer = getDefaultRenderer();
	/** 骨骼调试器 */
	private SkeletonRendererDebug debugRenderer;

	/** 是否在x轴翻转 */
	protected boolean flipX;
	/** 是否在y轴翻转 */
	protected boolean flipY;
	/** 骨骼宽度 */
	protected float spineWidth;
	/** 骨骼高度 */
	protected float spineHeight;
	/** 骨骼数据信息 */
	private SpineData data;

	/**
	 * Root bone scale from the setup pose, captured at load. act multiplies the actor scale by it,
	 * so actor scale 2 on a root of 0.5 gives 1.
	 */
	private float rootScaleX = 1;
	private float rootScaleY = 1;

	public SpineActor() {
	}

	public SpineActor(final String spineName) {
		setSpine(spineName);
	}

	public SpineActor(final String spineName, final float scale) {
		setSpine(spineName, scale);
	}

	public void setSpine(final String spineName, final float scale) {
		load(spineName, scale);
	}

	public void setSpine(final String spineName) {
		load(spineName, 1);
	}

	@Override
	public Actor debug() {
		return super.debug();
	}

	/**
	 * The first call creates the shared renderer; this happens while the first SpineActor is
	 * built, because the renderer field calls this method.
	 */
	public static SkeletonRenderer<Batch> getDefaultRenderer() {
		if (defaultRenderer == null) {
			defaultRenderer = new SkeletonRenderer<Batch>();
			defaultRenderer.setPremultipliedAlpha(false);
		}
		return defaultRenderer;
	}

	/**
	 * The shared debug renderer draws only bounding boxes; bones, region attachments and mesh
	 * outlines are turned off.
	 */
	public static SkeletonRendererDebug getDefaultRendererDebug() {
		if (defaultRendererDebug == null) {
			defaultRendererDebug = new SkeletonRendererDebug();
			defaultRendererDebug.setPremultipliedAlpha(false);
			defaultRendererDebug.setBones(false);
			defaultRendererDebug.setRegionAttachments(false);
			defaultRendererDebug.setBoundingBoxes(true);
			defaultRendererDebug.setMeshTriangles(false);
			defaultRendererDebug.setMeshHull(false);
		}
		return defaultRendererDebug;
	}

	/** 启用骨骼调试渲染 */
	public void deBugSpine() {
		// This only assigns the renderer; drawDebug also needs the actor's own debug flag, for
		// example set through debug().
		debugRenderer = getDefaultRendererDebug();
	}

	private void load(final String spineName, final float scale) {
		// Keeps the SpineData in data and picks its SkeletonData for scale; if that scale was
		// never loaded, SpineData returns its default data instead.
		data = GAssetsManager.getSpineData(spineName);
		setSkeletonData(data.getSkeletonData(scale));
	}

	/**
	 * Unlike the private overload, this one does not store spineData in the data field.
	 */
	public void load(final SpineData spineData, final float scale) {
		setSkeletonData(spineData.getSkeletonData(scale));
	}

	private void setSkeletonData(final SkeletonData skeletonData) {
		this.skeletonData = skeletonData;

		spineWidth = skeletonData.getWidth();
		spineHeight = skeletonData.getHeight();
		Gdx.app.debug("GDX", "SpineActor.setSkeletonData()" + skeletonData.getWidth() + " " + skeletonData.getHeight());

		// 通过骨骼创建一个能够执行所有骨骼方法的骨架。
		// 这个骨架用于带多个动画。

		addNameToAnimationMap(skeletonData);
		// Builds a skeleton, puts it in the setup pose, then copies it, so the actor's skeleton
		// starts from that pose.
		skeleton = new Skeleton(skeletonData);
		skeleton.setToSetupPose();
		skeleton = new Skeleton(skeleton);
		rootScaleX = skeleton.getRootBone().getScaleX();
		rootScaleY = skeleton.getRootBone().getScaleY();
		skeleton.updateWorldTransform();
		// 使用骨骼数据配置动画。

		AnimationStateData stateData = new AnimationStateData(skeletonData);
		// defaultMix is the crossfade time between any two animations that have no specific mix
		// set; setDefaultMix updates both.
		stateData.setDefaultMix(defaultMix);
		animationState = new AnimationState(stateData);
	}

	private void addNameToAnimationMap(final SkeletonData skeletonData) {
		nameMap.clear();
		for (Animation animation : skeletonData.getAnimations()) {
			nameMap.put(animation.getName(), animation);
		}
		// The names come from the map's keys, so they follow the map's iteration order and not the
		// order in the file.
		animationNames = nameMap.keys().toArray();
	}

	public Array<String> getAnimationNames() {
		return animationNames;
	}

	public ObjectMap<String, Animation> getNameMap() {
		return nameMap;
	}

	/**
	 * Listeners added before a skeleton is loaded are dropped. A later load creates a new
	 * AnimationState without the earlier listeners.
	 */
	public void addStateListener(final AnimationState.AnimationStateListener listener) {
		if (animationState != null)
			animationState.addListener(listener);
	}

	public void removeStateListener(final AnimationState.AnimationStateListener listener) {
		if (animationState != null)
			animationState.removeListener(listener);
	}

	/**
	 * 清除动画状态临听器
	 * */
	@Override
	public void clearListeners() {
		// Clears both the scene2d event listeners and the animation state listeners.
		super.clearListeners();
		if (animationState != null) {
			animationState.clearListeners();
		}
	}

	@Override
	public void act(final float delta) {
		super.act(delta);

		// 设置骨架位置和颜色。
		skeleton.setColor(getColor());
		skeleton.setPosition(getX(), getY());

		// 更新并应用动画时间线
		if (!pause) {
			skeleton.update(delta);
			animationState.update(delta);
			animationState.apply(skeleton);
		}

		// 根骨骼用于不继承世界变换，所以换成自己的变换。
		Bone root = skeleton.getRootBone();
		// The root bone takes the actor's scale and rotation, so scaling or rotating the actor
		// turns and resizes the whole skeleton around its root.
		root.setScale(getScaleX() * rootScaleX, getScaleY() * rootScaleY);
		root.setRotation(getRotation());
		// 更新骨骼变换。
		skeleton.setFlip(flipX, !flipY);
		skeleton.updateWorldTransform();
	}

	/**
	 * 点击区域为以原点为底部中心、骨骼宽高大小的矩形
	 */
	@Override
	public Actor hit(final float x, final float y, final boolean touchable) {
		// For example, with spineWidth 100 and spineHeight 200, the local point (40, -150) hits
		// this actor, while (40, 10) falls through to Actor.hit. Points exactly on an edge also
		// fall through, because the bounds are strict.
		return x > -spineWidth / 2 && x < spineWidth / 2 && y > -spineHeight && y < 0 ? this
				: super.hit(x, y, touchable);
	}

	@Override
	public void draw(final Batch batch, final float parentAlpha) {
		Color color = getColor();
		// The batch tint is the actor colour with alpha multiplied by parentAlpha; alpha 0.5
		// inside a parent at 0.5 draws at 0.25.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// A hook for subclasses to draw before the skeleton, so their output lies under it.
		drawBefore(batch, parentAlpha);
		if (renderer != null) {
			renderer.draw(batch, skeleton);
			// Restores normal alpha blending, because the renderer may switch blend modes for some
			// slots.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	protected void drawBefore(final Batch batch, final float parentAlpha) {
	}

	@Override
	public void drawDebug(final ShapeRenderer shapes) {
		if (getDebug()) {
			if (debugRenderer != null) {
				// The debug renderer takes the stage's projection and transform, so its boxes line
				// up with the drawn skeleton.
				debugRenderer.getShapeRenderer().setProjectionMatrix(shapes.getProjectionMatrix());
				debugRenderer.getShapeRenderer().setTransformMatrix(shapes.getTransformMatrix());
				debugRenderer.draw(skeleton);
			}
			super.drawDebug(shapes);
		}
	}

	public void setDefaultMix(final float mix) {
		this.defaultMix = mix;
		// Stores the value for later loads and also changes the current state data, so a skeleton
		// must already be loaded.
		animationState.getData().setDefaultMix(mix);
	}

	public void setMix(final String fromName, final String toName, final float duration) {
		animationState.getData().setMix(fromName, toName, duration);
	}

	public void setMix(final Animation from, final Animation to, final float duration) {
		animationState.getData().setMix(from, to, duration);
	}

	public AnimationStateData getAnimationStateData() {
		return animationState.getData();
	}

	public AnimationState getAnimationState() {
		return animationState;
	}

	/** @see Skeleton#setAttachment(java.lang.String, java.lang.String) */
	public void setAttachment(final String slotName, final String attachmentName) {
		skeleton.setAttachment(slotName, attachmentName);
	}

	/** @see Skeleton#setSkin(java.lang.String) */
	public void setSkin(final String skinName) {
		skeleton.setSkin(skinName);
		// Slots are reset to the setup pose, so the new skin's attachments show at once.
		skeleton.setSlotsToSetupPose();
	}

	/**
	 * 设置动画播放速度倍率
	 */
	public void setTimeScale(final float timeScale) {
		// Only animationState is scaled; skeleton.update in act still gets the raw delta.
		animationState.setTimeScale(timeScale);
	}

	public float getTimeScale() {
		return animationState.getTimeScale();
	}

	/**
	 * Replaces whatever plays on trackIndex, while addAnimation queues after it with a delay.
	 */
	public AnimationState.TrackEntry setAnimation(final int trackIndex, final String animationName, final boolean loop) {
		return animationState.setAnimation(trackIndex, animationName, loop);
	}

	public AnimationState.TrackEntry setAnimation(final int trackIndex, final Animation animation, final boolean loop) {
		return animationState.setAnimation(trackIndex, animation, loop);
	}

	public AnimationState.TrackEntry addAnimation(final int trackIndex, final String animationName, final boolean loop,
			final float delay) {
		return animationState.addAnimation(trackIndex, animationName, loop, delay);
	}

	public AnimationState.TrackEntry addAnimation(final int trackIndex, final Animation animation, final boolean loop,
			final float delay) {
		return animationState.addAnimation(trackIndex, animation, loop, delay);
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}

	public Skeleton getSkeleton() {
		return skeleton;
	}

	public SkeletonRenderer<Batch> getRenderer() {
		return renderer;
	}

	/**
	 * @param renderer
	 *            {@link SkeletonRenderer#setPremultipliedAlpha(boolean)} 的设置，应同资源的导出设定同步一致
	 */
	public void setRenderer(final SkeletonRenderer<Batch> renderer) {
		this.renderer = renderer;
	}

	/**
	 * 当出现骨骼渲染或显示问题时，可修改{@link #getDefaultRendererDebug()}并进行实例化赋值<br>
	 * 去掉{@link SkeletonRendererDebug#setPremultipliedAlpha(boolean)}<br>
	 * 等设置信息进行调试，便于发现问题所在
	 */
	public void setDebugRenderer(final SkeletonRendererDebug debugRenderer) {
		this.debugRenderer = debugRenderer;
	}

	public boolean getFlipX() {
		return flipX;
	}

	/**
	 * 在x轴向翻转
	 **/
	public void setFlipX(final boolean flipX) {
		this.flipX = flipX;
	}

	/**
	 * 是否在y轴向翻转
	 */
	public boolean getFlipY() {
		return flipY;
	}

	/**
	 * 在y轴向翻转
	 */
	public void setFlipY(final boolean flipY) {
		this.flipY = flipY;
	}

	public void setFlip(final boolean flipX, final boolean flipY) {
		this.flipX = flipX;
		this.flipY = flipY;
	}

	public boolean isPause() {
		return pause;
	}

	/**
	 * A paused actor skips the skeleton and animation updates in act but is still drawn.
	 */
	public void setPause(final boolean pause) {
		this.pause = pause;
	}
}
