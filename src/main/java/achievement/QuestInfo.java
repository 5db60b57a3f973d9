package achievement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every quest type: its id (the type id of the quest, also its code in saved games) and the class
 * that plays it. The co-op quest has no class in a single-player game.
 */
public enum QuestInfo {
	Map1VictoryQuest(0, ClaimMoorQuest.class),
	Map2VictoryQuest(1, WindLordQuest.class),
	Map3VictoryQuest(2, Map3VictoryQuest.class),
	FluffyQuest(3, FluffyAchievement.class),
	MonkeyQuest(4, MonkeyAchievement.class),
	NibbleQuest(5, NibbleQuest.class),
	AmericanDreamQuest(6, AmericanDreamAchievement.class),
	EmbraceDarkQuest(7, EmbraceDarkAchievement.class),
	LightbringerQuest(8, LightbringerAchievement.class),
	NatureWrathQuest(9, NatureWrathQuest.class),
	UrbanizeQuest(10, UrbanizeAchievement.class),
	BlackMirrorsQuest(11, BlackMirrorsAchievement.class),
	DarkPlanetQuest(12, DarkPlanetAchievement.class),
	DontBeEvilQuest(13, DontBeEvilAchievement.class),
	GrayWorldQuest(14, GrayWorldAchievement.class),
	GreenCityQuest(15, GreenCityQuest.class),
	PhotosynthesisQuest(16, PhotosynthesisAchievement.class),
	HellDifficultyQuest(17, HellDifficultyQuest.class),
	PerfectGameQuest(18, PerfectGameAchievement.class),
	LighthouseKeeperQuest(19, LighthouseKeeperAchievement.class),
	StrikeMachineQuest(20, StrikeMachineAchievement.class),
	UnlockThorQuest(21, ThorSacrificeAchievement.class),
	UnlockLokiQuest(22, LokiSacrificeAchievement.class),
	UnlockHelQuest(23, HelSacrificeAchievement.class),
	UnlockIdunQuest(24, IdunSacrificeAchievement.class),
	NaglfarAttemptQuest(25, NaglfarAttemptAchievement.class),
	DefeatNaglfarQuest(26, DefeatNaglfarAchievement.class),
	FriendSupportQuest(27, FriendSupportAchievement.class),
	BestFriendQuest(28, BestFriendAchievement.class),
	CoopQuest(29, null),
	TimeLordQuest(30, TimeLordAchievement.class),
	WatchCreditsQuest(31, CreditsWatcherQuest.class),
	InnkeeperQuest(32, InnkeeperQuest.class),
	Map5VictoryUnlockHeroQuest(33, Map5VictoryUnlockHeroQuest.class),
	KillCultistsOfDagonQuest(34, DagonCultistQuest.class),
	KillCultistsOfYigQuest(35, YigCultistQuest.class),
	KillCultistsOfCthulhuQuest(36, CthulhuCultistQuest.class),
	KillCultistsOfAzathothQuest(37, AzathothCultistQuest.class),
	AprilFoolsQuest(38, AprilFoolsQuest.class),
	VisitBlackMarketQuest(39, BlackMarketVisitorAchievement.class),
	BuyBlackMarketOfferQuest(40, BlackMarketCustomerAchievement.class),
	DustQuest(41, DustAchievement.class),
	AboutTimeQuest(42, AboutTimeAchievement.class),
	CheersQuest(43, CheersAchievement.class),
	WarriorOfLightQuest(44, WarriorOfLightQuest.class),
	ChampionOfLightQuest(45, ChampionOfLightQuest.class),
	FightInsanityQuest(46, FightInsanityQuest.class),
	EscapedAbyssQuest(47, EscapedAbyssQuest.class),
	RagNarRogQuest(48, RagNarRogQuest.class),
	ForetoldQuest(49, ForetoldQuest.class);

	public final int id;
	private final Class<? extends Quest> type;

	private static final QuestInfo[] ALL;

	static {
		List<QuestInfo> playable = new ArrayList<>();
		for (QuestInfo info : values()) {
			if (info.type != null) {
				playable.add(info);
			}
		}
		ALL = playable.toArray(new QuestInfo[0]);
	}

	QuestInfo(int id, Class<? extends Quest> type) {
		this.id = id;
		this.type = type;
	}

	/**
	 * Every quest type that has a class.
	 */
	public static QuestInfo[] all() {
		return ALL;
	}

	/**
	 * @return the quest type with the given id, or null if there is none
	 */
	public static QuestInfo fromCode(int id) {
		for (QuestInfo info : values()) {
			if (info.id == id) {
				return info;
			}
		}
		return null;
	}

	/**
	 * @return the quest type played by the given class, or null if there is none
	 */
	public static QuestInfo forClass(Class<?> type) {
		for (QuestInfo info : values()) {
			if (info.type == type) {
				return info;
			}
		}
		return null;
	}

	/**
	 * A new quest of this type; it must be built inside a game context.
	 */
	public Quest createQuest() {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create quest " + this, e);
		}
	}
}
