package app.challenge;

import app.hash.HashBuilder;
import game.Kind;
import game.UnitHolder;

/**
 * The hero cards: each constant names its hero class and its id, which is also its code in saved
 * games (0 stands for no hero). The first constant is a new profile's hero.
 */
public strictfp enum Deity implements UnitHolder<UnitType> {
	Littlefinger(1, LittlefingerHero.class),
	PrinceLycaon(2, PrinceLycaonHero.class),
	ShadowMane(3, ShadowManeHero.class),
	Kvothe(4, KvotheHero.class),
	Bookworm(5, BookwormHero.class),
	Cookiemonster(6, CookiemonsterHero.class),
	LoanShark(7, LoanSharkHero.class),
	LordRoderick(8, LordRoderickHero.class),
	ProphetLucien(9, ProphetLucienHero.class),
	Innkeeper(10, Innkeeper.class),
	JackInTheBox(11, JackInTheBox.class),
	Mage(12, MageHero.class),
	OsmoJester(13, OsmoJester.class),
	Cthulhu(14, ChallengeModule.class),
	Dagon(15, DagonBoss.class),
	Yig(16, YigBoss.class),
	Azathoth(17, AzathothBoss.class);

	private static final Deity[] ALL = values();

	public final int id;
	public final Class<? extends UnitType> heroClass;
	private transient UnitType leader;

	Deity(int id, Class<? extends UnitType> heroClass) {
		this.id = id;
		this.heroClass = heroClass;
	}

	public static Deity[] all() {
		return ALL;
	}

	/**
	 * @return the card of the given hero class, or {@code null} if there is none
	 */
	public static Deity of(Class<? extends UnitType> heroClass) {
		for (Deity d : ALL) {
			if (d.heroClass == heroClass) {
				return d;
			}
		}
		return null;
	}

	/**
	 * @return the card with the given id, or {@code null} if there is none
	 */
	public static Deity fromCode(int id) {
		for (Deity d : ALL) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	@Override
	public Kind getKind() {
		return Kind.Hero;
	}

	@Override
	public int getCount() {
		return id;
	}

	/**
	 * One shared hero of this card, built on first use, for reading the card's data.
	 */
	@Override
	public UnitType getLeader() {
		if (leader == null) {
			leader = getUnit();
		}
		return leader;
	}

	/**
	 * @return a new hero of this card
	 */
	@Override
	public UnitType getUnit() {
		try {
			return heroClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Failed to create hero " + heroClass, e);
		}
	}

	@Override
	public void hashInto(HashBuilder builder) {
		builder.putEnum(this);
	}
}
