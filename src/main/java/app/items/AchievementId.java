/*
 * Maps each item card to its item class and its numeric code, and turns either one back into the
 * card. Lookups by class or by code scan the cached value array in declaration order and return
 * null when nothing matches. As a UnitHolder, a card reports Kind.Item, gives its code as the
 * count, builds a fresh item by reflection in getUnit, and keeps one lazily built item in
 * getLeader for reading data.
 */
package app.items;

import app.hash.HashBuilder;
import game.Kind;
import game.UnitHolder;

/**
 * The item cards: each constant names its item class and its code in saved games (7 bits; 0
 * stands for no item).
 */
public strictfp enum AchievementId implements UnitHolder<BaseItem> {
	BabySword(1, BabySword.class),
	Pumpkin(2, Pumpkin.class),
	Excalibur(3, Excalibur.class),
	SchoolBook(4, SchoolBook.class),
	FrozenBook(5, FrozenBook.class),
	Necronomicon(6, Necronomicon.class),
	FrozenWater(7, FrozenWater.class),
	FrozenHeart(8, FrozenHeart.class),
	FrozenCandle(9, FrozenCandle.class),
	HeroicCape(10, HeroicCape.class),
	HeroicMask(11, HeroicMask.class),
	/**
	 * Constant names need not match class names, as here. of matches by class and fromCode by
	 * code, so renaming a constant changes neither lookup.
	 */
	ImpatienceWrathWatch(12, StressfulWristwatch.class),
	ImpatienceWrathTrain(13, LastTrainOfTheDay.class),
	ImpatienceWrathForce(14, UnrelentingForce.class),
	NorlsFurySword(15, NorlsSteel.class),
	NorlsFuryAmulet(16, NorlsGuardian.class),
	SpectralDaggers(17, SpectralDaggers.class),
	SpectralCape(18, SpecterCape.class),
	LightbladeAcademyDrone(19, GT1Robot.class),
	LightbladeAcademySword(20, PlasmaBlade.class),
	EldritchMarshNecklace(21, EldritchNecklace.class),
	EldritchMarshRifle(22, EldritchRifle.class),
	WitheredCactus(23, DriedCactusItem.class),
	WitheredToadstool(24, RottenToadstool.class),
	WitheredBandages(25, MummyBandages.class),
	WeddingRing1(26, WeddingRingOfYin.class),
	WeddingRing2(27, WeddingRingOfYang.class),
	ToiletPaper(28, ToiletPaperItem.class),
	TransmuteStack(29, NoteCard.class),
	TransmuteUniques(30, UniqueNoteCard.class),
	BranchOfYggdrasilDarkness(31, DarknessItem.class),
	BranchOfYggdrasilLight(32, LightElementItem.class),
	BranchOfYggdrasilNature(33, NatureElementItem.class),
	BranchOfYggdrasilMetropolis(34, MetropolisElementItem.class),
	BeheaderAxe(35, BeheaderAxe.class),
	DungeonDoor(36, DungeonDoor.class),
	EldritchChainsaw(37, EldritchChainsaw.class),
	EldritchClam(38, EldritchClam.class),
	EldritchClaw(39, EldritchClaw.class),
	EldritchPearl(40, EldritchPearl.class),
	FatKnightArmor(41, FatKnightArmor.class),
	FistfulOfSteel(42, FistfulOfSteel.class),
	GoldCoins(43, GoldCoins.class),
	GuardLance(44, GuardLance.class),
	Handbag(45, Handbag.class),
	HydraArrow(46, HydraArrow.class),
	KeyOfWisdom(47, KeyOfWisdom.class),
	LeatherBoots(48, LeatherBoots.class),
	Longbow(49, Longbow.class),
	LuckyPants(50, LuckyPants.class),
	MeatMallet(51, MeatMallet.class),
	MesserschmidtsReaver(52, MesserschmidtsReaver.class),
	MonsterTeeth(53, MonsterTeeth.class),
	PaintingOfSolea(54, PaintingOfSoleaItem.class),
	PubBarrel(55, PubBarrelItem.class),
	RingOfGreed(56, RingOfGreed.class),
	SevenLeaguesBoots(57, SevenLeaguesBoots.class),
	SkullOfDarkness(58, SkullOfDarkness.class),
	SoulReaver(59, SoulReaver.class),
	TridentOfPoseidon(60, TridentOfPoseidon.class),
	UnluckyPants(61, UnluckyPants.class),
	UselessMachine(62, UselessMachine.class),
	VikingHelmet(63, VikingHelmet.class),
	WarAxe(64, WarAxe.class),
	WetTowel(65, WetTowel.class),
	WitchCauldron(66, WitchCauldron.class),
	WolfskinCloak(67, WolfskinCloak.class),
	WoodAxe(68, WoodAxe.class),
	WoodenStaff(69, WoodenStaff.class),
	Lightbringer(70, LightbringerItem.class),
	Mjoelnir(71, Mjoelnir.class),
	ScepterOfTime(72, ScepterOfTime.class),
	SnowGlobe(73, SnowGlobeItem.class),
	BloodDemonBlade(74, BloodDemonBlade.class),
	BowlingBall(75, BowlingBallItem.class),
	CardDustProphecy(76, CardDustProphecy.class),
	BuildTowerWithBloodProphecy(77, BuildTowerWithBloodProphecy.class),
	WealthyBossProphecy(78, WealthyBossProphecy.class),
	HungoverChallengeProphecy(79, HungoverChallengeProphecy.class),
	BossToMassProphecy(80, BossToMassProphecy.class),
	MassToBossProphecy(81, MassToBossProphecy.class),
	/**
	 * Codes run from 1 to 82 with no gaps or repeats, so the 7-bit field still has room up to 127.
	 */
	RagNarRogProphecy(82, RagNarRogProphecy.class);

	/**
	 * Cached once because values() returns a new copy on each call. all() hands out this same
	 * array, so callers must not write into it, or the lookups change.
	 */
	private static final AchievementId[] ALL = values();

	public final int code;
	public final Class<? extends BaseItem> itemClass;
	/**
	 * Cache for getLeader; transient keeps it out of serialization.
	 */
	private transient BaseItem leader;

	AchievementId(int code, Class<? extends BaseItem> itemClass) {
		this.code = code;
		this.itemClass = itemClass;
	}

	public static AchievementId[] all() {
		return ALL;
	}

	/**
	 * @return the card of the given item class, or {@code null} if there is none
	 */
	public static AchievementId of(Class<? extends BaseItem> itemClass) {
		// Compares Class objects by identity. Every constant holds a non-null class, so a null or
		// unknown class matches nothing and the method returns null.
		for (AchievementId id : ALL) {
			if (id.itemClass == itemClass) {
				return id;
			}
		}
		return null;
	}

	/**
	 * @return the card with the given code, or {@code null} if there is none
	 */
	public static AchievementId fromCode(int code) {
		// Code 0, negatives and anything above 82 fall through to null; for example, fromCode(73)
		// returns SnowGlobe.
		for (AchievementId id : ALL) {
			if (id.code == code) {
				return id;
			}
		}
		return null;
	}

	@Override
	public Kind getKind() {
		return Kind.Item;
	}

	@Override
	public int getCount() {
		// The UnitHolder count slot carries the item code, so RingOfGreed reports 56.
		return code;
	}

	/**
	 * One shared item of this card, built on first use, for reading the card's data.
	 */
	@Override
	public BaseItem getLeader() {
		// Built on the first call and reused after that, so every caller shares one item; getUnit
		// gives a caller an item of its own.
		if (leader == null) {
			leader = getUnit();
		}
		return leader;
	}

	/**
	 * @return a new item of this card
	 */
	@Override
	public BaseItem getUnit() {
		try {
			// Needs a no-argument constructor the caller can reach. A missing or inaccessible
			// constructor, or one that throws, raises a ReflectiveOperationException, which is
			// wrapped in an unchecked RuntimeException naming the class.
			return itemClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Failed to create item " + itemClass, e);
		}
	}

	@Override
	public void hashInto(HashBuilder builder) {
		builder.putEnum(this);
	}
}
