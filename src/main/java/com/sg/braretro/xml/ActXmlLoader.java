/*
 * Parses a level XML file into an ActMap, either through libGDX's AssetManager or by a direct
 * call. load resolves the name and parses it, then builds the ActMap from the root's attributes,
 * each outEnemy child and that child's enemyData children, filling defaults for missing values.
 * Under the AssetManager, loadAsync runs the parse and keeps the result in the actMap field.
 * loadSync then returns that same object, so the two must run in that order on one instance.
 */
package com.sg.braretro.xml;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import com.badlogic.gdx.utils.SerializationException;

/**
 * 游戏关卡信息加载器
 *
 */
public class ActXmlLoader extends AsynchronousAssetLoader<ActMap, AssetLoaderParameters<ActMap>>{
	protected XmlReader xml;
	/**
	 * One reader is reused for every parse, and root and actMap keep the latest parse's tree and
	 * result.
	 */
	protected Element root;
	protected ActMap actMap;
	
	/**
	 * These fill in a missing smallExp, mediumExp, bossExp, endTime or endHp on the root; the int
	 * time and HP defaults widen to float.
	 */
	private final int default_small = 10;
	private final int default_medium = 20;
	private final int default_boss = 30;
	private final int default_endTime = 120;
	private final int default_endHp = 30;

	public ActXmlLoader() {
		super(new InternalFileHandleResolver());
		xml = new XmlReader();
	}
	
	public ActXmlLoader(FileHandleResolver resolver) {
		super(resolver);
		xml = new XmlReader();
	}

	public ActMap load(String fileName){
		return load(fileName,null);
	}
	
	public ActMap load(String fileName, AssetLoaderParameters<ActMap> parameters){
		try {
			// Resolves through the constructor's resolver, which is internal files unless another
			// one is passed.
			FileHandle xmlFile = resolve(fileName);
			root = xml.parse(xmlFile);
			// A direct call leaves the actMap field unchanged for loadSync.
			return loadActMpa(root);
		} catch (SerializationException e) {
			// Only parse errors are wrapped here; a missing required attribute or a non-numeric
			// value throws from the getters as it is.
			throw new GdxRuntimeException("Couldn't load xml '" + fileName + "'", e);
		}
	}
	
	private ActMap loadActMpa(Element root){
		ActMap actMap = new ActMap();
		actMap.width = root.getFloatAttribute("width", 0);
		actMap.height = root.getFloatAttribute("height", 0);
		actMap.ground = root.getFloatAttribute("ground", 0);
		actMap.smallExp= root.getIntAttribute("smallExp", default_small);
		actMap.mediumExp = root.getIntAttribute("mediumExp", default_medium);
		actMap.bossExp = root.getIntAttribute("bossExp", default_boss);
		// getInt, unlike getIntAttribute, also reads a child element of that name when no
		// attribute matches, and falls back to 0.
		actMap.smallGold= root.getInt("smallGold", 0);
		actMap.mediumGold = root.getInt("mediumGold", 0);
		actMap.bossGold = root.getInt("bossGold", 0);
		actMap.smallX= root.getInt("smallX", 0);
		actMap.mediumX = root.getInt("mediumX", 0);
		actMap.bossX = root.getInt("bossX", 0);
		actMap.endTime = root.getFloatAttribute("endTime", default_endTime);
		actMap.endHp = root.getFloatAttribute("endHp", default_endHp);
		actMap.outEnemys = loadOutEnemy(root);
		return actMap;
	}
	
	private ObjectMap<Integer, OutEnemy> loadOutEnemy(Element root){
		Array<Element> outEnemyElement = root.getChildrenByName("outEnemy");
		ObjectMap<Integer, OutEnemy> outEnemys = new ObjectMap<Integer, OutEnemy>(outEnemyElement.size);
		for (Element element : outEnemyElement) {
			OutEnemy outEnemy = new OutEnemy();
			outEnemy.id = element.getIntAttribute("id");
			// -1 stands for a missing link to the previous or next wave.
			outEnemy.previousId = element.getIntAttribute("previousId", -1);
			outEnemy.nextId = element.getIntAttribute("nextId", -1);
			
			// getAttribute with no default throws when the attribute is absent, so every outEnemy
			// needs a name as well as an id.
			outEnemy.name = element.getAttribute("name");
			outEnemy.startX = element.getFloatAttribute("startX", 0);
			outEnemy.leftX = element.getFloatAttribute("leftX", 0);
			outEnemy.rightX= element.getFloatAttribute("rightX", 0);
			outEnemy.both = element.getBoolean("both", false);
			outEnemy.drop = element.getBoolean("drop", false);
			outEnemy.enemyDatas = loadEnemyData(element);

			outEnemys.put(outEnemy.id,outEnemy);
		}
		return outEnemys;
	}
	
	private  Array<EnemyData> loadEnemyData(Element root){
		Array<Element> enemyDataElement = root.getChildrenByName("enemyData");
		Array<EnemyData> enemyDatas = new Array<EnemyData>(enemyDataElement.size);
		for (Element element : enemyDataElement) {
			EnemyData enemyData = new EnemyData();
			enemyData.id = element.getIntAttribute("id");
			// For example, <enemyData id="10012" level="2"/> gives level 2, type 0, no added stats
			// and number 1.
			enemyData.level = element.getIntAttribute("level", 1);
			enemyData.type = element.getIntAttribute("type",0);
			enemyData.addHp = element.getIntAttribute("addHp",0);
			enemyData.addAttack = element.getIntAttribute("addAttack",0);
			enemyData.addDefence = element.getIntAttribute("addDefence",0);
			enemyData.number = element.getIntAttribute("number",1);
			
			enemyDatas.add(enemyData);
		}
		return enemyDatas;
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName,FileHandle file, AssetLoaderParameters<ActMap> parameter) {
		actMap = load(fileName, parameter);
	}

	@Override
	public ActMap loadSync(AssetManager manager, String fileName,FileHandle file, AssetLoaderParameters<ActMap> parameter) {
		return actMap;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName,FileHandle file, AssetLoaderParameters<ActMap> parameter) {
		// Null tells the AssetManager that nothing else has to load first.
		return null;
	}

}
