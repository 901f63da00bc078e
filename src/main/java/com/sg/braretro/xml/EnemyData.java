/*
 * Plain holder for one enemyData entry of a wave: id, level, type and count, plus added HP, attack
 * and defence. ActXmlLoader parses those three as ints and stores them as floats, and the
 * constructors let code build entries directly.
 */
package com.sg.braretro.xml;

/**
 * <enemyData id="10012" level="2" type="1" number="1"></enemyData>
 *
 */
public class EnemyData{
	public int id;
	public int level;
	public int type;
	public int number;

	public float addHp;
	public float addAttack;
	public float addDefence;


	public EnemyData() {
	}
	
	public EnemyData(int id,int level,int type,int number) {
		this.id = id;
		this.level = level;
		this.type = type;
		this.number = number;
	}

	public EnemyData(int id,int level,int type,int number,float addHp,float addAttack,float addDefence) {
		this.id = id;
		this.level = level;
		this.type = type;
		this.number = number;
		this.addHp = addHp;
		this.addAttack = addAttack;
		this.addDefence = addDefence;
	}

	@Override
	public String toString() {
		return "EnemyData [id=" + id + ", level=" + level + ", type=" + type
				+ ", number=" + number + "]\n";
	}
}
