package com.sg.braretro.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.kbz.tools.Tools;

/**
 * The one stage every screen draws on, with a group per GameLayer. The world is y-down: (0, 0) is
 * the top-left corner of the 848x480 screen. The camera's offset is (Tools.setOffX, Tools.setOffY):
 * the stage shows world x from Tools.setOffX to Tools.setOffX + width, and y from Tools.setOffY
 * (top) to Tools.setOffY + height.
 */
public class GameStage {

	/**
	 * A job polled once per frame before the stage acts.
	 */
	public interface GUpdateService {
		/** @return true when the job is done; it is then unregistered. */
		boolean update(float delta);
	}

	private static Stage stage;
	private static OrthographicCamera camera;
	private static Group[] layers;
	private static int width, height;
	private static final OrderedMap<String, GUpdateService> updateServices = new OrderedMap<String, GUpdateService>();
	private static final Array<String> serviceNames = new Array<String>();

	/**
	 * Builds the stage for a width x height world, stretched over the whole screen, and makes it
	 * the input processor.
	 */
	public static void init(int width, int height) {
		GameStage.width = width;
		GameStage.height = height;
		camera = new OrthographicCamera();
		camera.setToOrtho(true, width, height);
		stage = new Stage(new StretchViewport(width, height, camera));
		GameLayer[] values = GameLayer.values();
		layers = new Group[values.length];
		for (int i = 0; i < values.length; i++) {
			layers[i] = new Group();
			layers[i].setName(values[i].name());
			stage.addActor(layers[i]);
		}
		Tools.setOffXY(0, 0);
		Gdx.input.setInputProcessor(stage);
	}

	public static Stage getStage() {
		return stage;
	}

	public static Group getLayer(GameLayer layer) {
		return layers[layer.ordinal()];
	}

	public static void addToLayer(GameLayer layer, Actor... actors) {
		Group group = getLayer(layer);
		for (Actor actor : actors)
			group.addActor(actor);
	}

	public static void addActor(Actor actor, GameLayer layer) {
		getLayer(layer).addActor(actor);
	}

	/** Removes the actor from the layer; a null actor, or one not on the layer, is ignored. */
	public static void removeActor(GameLayer layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	/** Registers a per-frame job; a job already under this name is replaced. */
	public static void registerUpdateService(String name, GUpdateService service) {
		updateServices.put(name, service);
	}

	/** Moves the camera by (x, y); Tools.setOffX and setOffY follow its offset. */
	public static void translate(float x, float y) {
		camera.translate(x, y);
		camera.update();
		Tools.setOffXY(camera.position.x - width / 2f, camera.position.y - height / 2f);
	}

	/** Camera zoom about the screen centre: below 1 zooms in, 1 shows the whole 848x480 view. */
	public static void setZoom(float zoom) {
		camera.zoom = zoom;
		camera.update();
	}

	public static float getZoom() {
		return camera.zoom;
	}

	/**
	 * One frame: polls the update services, places the camera at the Tools offset (so
	 * Tools.setOffXY moves the view as well), then acts and draws the stage.
	 */
	static void render(float delta) {
		serviceNames.clear();
		serviceNames.addAll(updateServices.orderedKeys());
		for (int i = 0; i < serviceNames.size; i++) {
			String name = serviceNames.get(i);
			GUpdateService service = updateServices.get(name);
			// A service that a job replaced under its own name during update stays registered.
			if (service != null && service.update(delta) && updateServices.get(name) == service)
				updateServices.remove(name);
		}
		camera.position.set(Tools.setOffX + width / 2f, Tools.setOffY + height / 2f, 0);
		camera.update();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}

	/** Fits the world to a new screen size; the camera keeps its place. */
	static void resize(int screenWidth, int screenHeight) {
		stage.getViewport().update(screenWidth, screenHeight, false);
	}

	/** Empties every layer, as a screen leaves. */
	static void clear() {
		for (Group layer : layers)
			layer.clearChildren();
	}
}
