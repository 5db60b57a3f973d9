package app.content;

import app.hash.HashBuilder;
import game.Kind;
import game.UnitHolder;

/**
 * The tower cards: each constant names its tower class and its code in saved games (0 stands
 * for no tower).
 */
public strictfp enum Monster implements UnitHolder<Adventurer> {
	Dandelion(1, EquipmentActor.class),
	Beaver(2, BasicActor.class),
	Hitman(3, AdvancedActor.class),
	Scientist(4, Scientist.class),
	SnowGlobe(5, SnowGlobe.class),
	BloodDemon(6, BloodDemon.class),
	Gib(7, Gib.class),
	Mummy(8, MummyAdventurer.class),
	Muli(9, Muli.class),
	KnusperHexe(10, KnusperHexe.class),
	Balu(11, Beast.class),
	Beacon(12, Tower.class),
	Kiwi(13, Kiwi.class),
	MrIron(14, MembershipTower.class),
	ScarFace(15, ScarFace.class),
	Satellite(16, LaserSatellite.class),
	Phoenix(17, FireTower.class),
	Lucifer(18, LuciferHero.class),
	LuciferFallen(19, Lucifer.class),
	Thor(20, Creep.class),
	Loki(21, MetropolisHero.class),
	Hel(22, DarknessHero.class),
	Idun(23, IdunHero.class),
	Ragnarok(24, RagnarokHero.class),
	Wolf(25, Wolf.class),
	KingArthur(26, KingAdventurer.class);

	private static final Monster[] ALL = values();

	public final int code;
	public final Class<? extends Adventurer> unitClass;
	private transient Adventurer leader;

	Monster(int code, Class<? extends Adventurer> unitClass) {
		this.code = code;
		this.unitClass = unitClass;
	}

	public static Monster[] all() {
		return ALL;
	}

	/**
	 * @return the card of the given tower class, or {@code null} if there is none
	 */
	public static Monster of(Class<? extends Adventurer> unitClass) {
		for (Monster m : ALL) {
			if (m.unitClass == unitClass) {
				return m;
			}
		}
		return null;
	}

	/**
	 * @return the card with the given code, or {@code null} if there is none
	 */
	public static Monster fromCode(int code) {
		for (Monster m : ALL) {
			if (m.code == code) {
				return m;
			}
		}
		return null;
	}

	@Override
	public Kind getKind() {
		return Kind.Tower;
	}

	@Override
	public int getCount() {
		return code;
	}

	/**
	 * One shared tower of this card, built on first use, for reading the card's data.
	 */
	@Override
	public Adventurer getLeader() {
		if (leader == null) {
			leader = getUnit();
		}
		return leader;
	}

	/**
	 * @return a new tower of this card, at the strength of no experience (level 1)
	 */
	@Override
	public Adventurer getUnit() {
		try {
			Adventurer tower = unitClass.getDeclaredConstructor().newInstance();
			tower.setHealth(0);
			return tower;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Failed to create tower " + unitClass, e);
		}
	}

	@Override
	public void hashInto(HashBuilder builder) {
		builder.putEnum(this);
	}
}
