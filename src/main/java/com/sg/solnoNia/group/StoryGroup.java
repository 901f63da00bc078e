package com.sg.solnoNia.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.kbz.tools.Tools;
import com.sg.braretro.exSprite.GTextActor;
import com.sg.braretro.util.NinePatchActor;
import com.sg.solnoNia.button.TextureActor;
import com.sg.solnoNia.scene.GameAssist;

/**
 * The short dialogues played in battle before the boss ("out") and after the win ("end"). They
 * come from database/StoryConfig.xml:
 * <pre>
 * &lt;stories&gt;
 *   &lt;story rank="1" kind="out" simple="true"&gt;
 *     &lt;line head="359" text="..."/&gt;
 *   &lt;/story&gt;
 * &lt;/stories&gt;
 * </pre>
 * simple is optional (absent: both modes), head is an optional image id. Without the file no
 * rank has a story. Each tap shows the next line; after the last the group removes itself and
 * runs the end runnable.
 */
public class StoryGroup extends Group {
	private static final String FILE = "database/StoryConfig.xml";
	private static StoryGroup storyGroup;

	private Array<XmlReader.Element> stories;
	private XmlReader.Element story;
	private int line;
	private Runnable endRunnable;
	private TextureActor head;
	private GTextActor text;

	private StoryGroup() {
	}

	public static StoryGroup getStoryGroup() {
		if (storyGroup == null) {
			storyGroup = new StoryGroup();
		}
		return storyGroup;
	}

	/**
	 * Whether the rank has a story of this kind ("out" or "end") in the given mode; the story
	 * found is the one initUI plays.
	 */
	public boolean have(int rank, String kind, boolean simple) {
		if (stories == null) {
			stories = new Array<XmlReader.Element>();
			FileHandle file = Gdx.files.internal(FILE);
			if (file.exists()) {
				stories.addAll(new XmlReader().parse(file).getChildrenByName("story"));
			}
		}
		story = null;
		for (XmlReader.Element element : stories) {
			String mode = element.getAttribute("simple", null);
			if (element.getIntAttribute("rank", 0) == rank && kind.equals(element.getAttribute("kind", ""))
					&& (mode == null || Boolean.parseBoolean(mode) == simple) && element.getChildCount() > 0) {
				story = element;
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds the dialogue box over the dimmed screen and shows the first line.
	 */
	public void initUI() {
		clear();
		setSize(848, 480);
		getColor().a = 1;
		TextureActor bgActor = new TextureActor(Tools.getImage(513));
		bgActor.setSize(848, 480);
		bgActor.getColor().a = 0.5f;
		addActor(bgActor);

		NinePatchActor box = GameAssist.creatNinePatch(800, 130);
		box.setPosition(24, 330);
		addActor(box);

		head = new TextureActor();
		addActor(head);

		text = new GTextActor(GameAssist.getBitmapFont1());
		text.setSize(600, 100);
		text.setPosition(200, 345);
		text.setAlignment(Align.left);
		addActor(text);

		line = 0;
		showLine();
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				line++;
				if (line < story.getChildCount()) {
					showLine();
				} else {
					remove();
					if (endRunnable != null) {
						endRunnable.run();
					}
				}
			}
		});
	}

	/**
	 * The head stands on the box's left end, 90 units from the left edge.
	 */
	private void showLine() {
		XmlReader.Element element = story.getChild(line);
		int headId = element.getIntAttribute("head", -1);
		if (headId >= 0) {
			head.setRegion(Tools.getImage(headId));
			head.setPosition(110, 395, Align.center);
			head.setVisible(true);
		} else {
			head.setVisible(false);
		}
		text.setText(element.getAttribute("text", ""));
	}

	public void setEndRunnable(Runnable endRunnable) {
		this.endRunnable = endRunnable;
	}

	@Override
	public void act(float delta) {
		setX(Tools.setOffX);
		super.act(delta);
	}
}
