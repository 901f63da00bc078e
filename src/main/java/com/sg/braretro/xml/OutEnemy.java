package com.sg.braretro.xml;

import com.badlogic.gdx.utils.Array;

/**
 * 出现的怪物,一批
 * 
 * <outEnemy id="0">
		<enemyData id="10012" level="2" type="1" number="1"></enemyData>
	</outEnemy>
	<outEnemy id="1">
		<enemyData id="10021" level="2" type="1" number="1"></enemyData>
	</outEnemy>
 *
 */
public class OutEnemy{
	public int id;
	
	public int previousId;
	public int nextId;
	
	public String name;
	
	public float startX;
	
	public float leftX;
	
	public float rightX;
	
	public boolean both;
	
	public boolean drop;

	/**
	 * Never null after loading; empty when the batch has no enemyData children.
	 */
	public Array<EnemyData> enemyDatas;

	/**
	 * Prints previousId under the label oldId and leaves out drop.
	 */
	@Override
	public String toString() {
		return "OutEnemy [id=" + id + ", oldId=" + previousId + ", nextId=" + nextId
				+ ", name=" + name + ", startX=" + startX + ", leftX="
				+ leftX + ", rightX=" + rightX + ", both=" + both
				+ ", \n enemyDatas=" + enemyDatas + "]\n";
	}
}
