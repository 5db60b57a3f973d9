/*
 * Encodes and decodes game enum values and enum sets as fixed-width bit fields, where several
 * widths depend on the format version given at construction. Single values are written either as
 * their code or, for four types, through targetId so that null becomes 0. Sets are written as a
 * count followed by each element, and targets as an id whose meaning depends on a separately
 * written Kind. Nothing in the stream marks field boundaries, so a reader must call the read
 * methods in exactly the writer's order, using an instance built for the same version.
 */
package codec2;

import java.util.EnumSet;

import achievement.QuestInfo;

import cards.CardDustType;
import app.challenge.Deity;
import app.content.Monster;
import app.items.AchievementId;
import app.maps.Location;

import game.ArmorWeight;
import game.Difficulty;
import game.Kind;
import game.UnitHolder;
import game.ability.ActiveAbilityType;

import serial.BitInput;
import serial.BitOutput;

import wizard.ClassDescriptor;

public strictfp class Codecs {
	/**
	 * Fixed for the life of the instance and consulted by every width method, so a stream must be
	 * read with an instance built for the version it was written with.
	 */
	private final int version;

	public Codecs(int version) {
		this.version = version;
	}

	public void writeFlagSet(BitOutput out, EnumSet<ArmorWeight> set) {
		// A null set is written as count 0, just like an empty set, so readFlagSet hands back an
		// empty set rather than null for it.
		if(set == null) {
			out.writeValue(3, 0);
		} else {
			// The count shares the 3-bit width of a single flag, so up to 7 flags fit; elements
			// follow in EnumSet iteration order, which is declaration order.
			out.writeValue(3, set.size());
			for(ArmorWeight value : set) {
				this.writeFlag(out, value);
			}
		}
	}
	public void writeKindSet(BitOutput out, EnumSet<Deity> set) {
		if(set == null) {
			// The count uses kindWidth, like each element after it: 4 bits before version 22 and 5
			// bits from version 22 on.
			out.writeValue(kindWidth(), 0);
		} else {
			out.writeValue(kindWidth(), set.size());
			for(Deity value : set) {
				this.writeKind(out, value);
			}
		}
	}
	public void writeTraitSet(BitOutput out, EnumSet<AchievementId> set) {
		if(set == null) {
			out.writeValue(7, 0);
		} else {
			out.writeValue(7, set.size());
			for(AchievementId value : set) {
				this.writeTrait(out, value);
			}
		}
	}
	public void writePotionSet(BitOutput out, EnumSet<CardDustType> set) {
		if(set == null) {
			out.writeValue(potionWidth(), 0);
		} else {
			out.writeValue(potionWidth(), set.size());
			for(CardDustType value : set) {
				this.writePotion(out, value);
			}
		}
	}
	public void writeTowerSet(BitOutput out, EnumSet<Monster> set) {
		if(set == null) {
			out.writeValue(towerWidth(), 0);
		} else {
			out.writeValue(towerWidth(), set.size());
			for(Monster value : set) {
				this.writeTower(out, value);
			}
		}
	}
	/**
	 * Writes only the id, not the Kind, so callers write the Kind first with writeTargetType and
	 * must give readTarget the same Kind. Other kinds write nothing, and a mismatched output type
	 * fails the cast with ClassCastException.
	 */
	public void writeTarget(BitOutput out, Kind input, UnitHolder output) {
		if(input == Kind.Tower) {
			this.writeTower(out, (Monster) output);
		}
		if(input == Kind.Potion) {
			this.writePotion(out, (CardDustType) output);
		}
		if(input == Kind.Item) {
			this.writeTrait(out, (AchievementId) output);
		}
	}

	/**
	 * Value written for a target; 0 stands for no target.
	 */
	private int targetId(UnitHolder target) {
		// Only writeKind, writeTrait, writePotion and writeTower go through here, so only those
		// four accept null; the other writers dereference code or id and throw
		// NullPointerException on null.
		return target == null ? 0 : target.getCount();
	}

	public ActiveAbilityType readSpan(BitInput in) {
		return ActiveAbilityType.fromCode(in.readBits(spanWidth()));
	}

	public Difficulty readRank(BitInput in) {
		return Difficulty.fromCode(in.readBits(3));
	}

	public ArmorWeight readFlag(BitInput in) {
		return ArmorWeight.fromCode(in.readBits(3));
	}

	public Deity readKind(BitInput in) {
		return Deity.fromCode(in.readBits(kindWidth()));
	}

	public AchievementId readTrait(BitInput in) {
		return AchievementId.fromCode(in.readBits(7));
	}

	public Location readSlot(BitInput in) {
		return Location.fromCode(in.readBits(3));
	}

	public CardDustType readPotion(BitInput in) {
		return CardDustType.fromCode(in.readBits(potionWidth()));
	}

	public QuestInfo readElement(BitInput in) {
		return QuestInfo.fromCode(in.readBits(elementWidth()));
	}

	public Kind readTargetType(BitInput in) {
		// Must stay paired with writeTargetType, which writes through writeTinyBits; the Kind read
		// here decides which id readTarget consumes next.
		return Kind.fromCode(in.readBits2());
	}

	public Monster readTower(BitInput in) {
		return Monster.fromCode(in.readBits(towerWidth()));
	}

	public ClassDescriptor readColor(BitInput in) {
		return ClassDescriptor.fromCode(in.readBits(colorWidth()));
	}

	public EnumSet<ArmorWeight> readFlagSet(BitInput in) {
		// Starting empty means a count of 0 yields an empty set, never null, and an id read twice
		// is simply absorbed.
		EnumSet<ArmorWeight> flags = EnumSet.noneOf(ArmorWeight.class);
		int size = in.readBits(3);
		for(int i = 0; i < size; i++) {
			flags.add(this.readFlag(in));
		}
		return flags;
	}

	public EnumSet<Deity> readKindSet(BitInput in) {
		EnumSet<Deity> kinds = EnumSet.noneOf(Deity.class);
		int size = in.readBits(kindWidth());
		for(int i = 0; i < size; i++) {
			kinds.add(this.readKind(in));
		}
		return kinds;
	}

	public EnumSet<AchievementId> readTraitSet(BitInput in) {
		EnumSet<AchievementId> traits = EnumSet.noneOf(AchievementId.class);
		int size = in.readBits(7);
		for(int i = 0; i < size; i++) {
			traits.add(this.readTrait(in));
		}
		return traits;
	}

	public EnumSet<CardDustType> readPotionSet(BitInput in) {
		EnumSet<CardDustType> potions = EnumSet.noneOf(CardDustType.class);
		int size = in.readBits(potionWidth());
		for(int i = 0; i < size; i++) {
			potions.add(this.readPotion(in));
		}
		return potions;
	}

	public EnumSet<Monster> readTowerSet(BitInput in) {
		EnumSet<Monster> towers = EnumSet.noneOf(Monster.class);
		int size = in.readBits(towerWidth());
		for(int i = 0; i < size; i++) {
			towers.add(this.readTower(in));
		}
		return towers;
	}

	/**
	 * Mirrors writeTarget: for any other Kind it consumes no bits and returns null.
	 */
	public UnitHolder readTarget(BitInput in, Kind input) {
		if(input == Kind.Tower) {
			return this.readTower(in);
		}
		if(input == Kind.Potion) {
			return this.readPotion(in);
		}
		if(input == Kind.Item) {
			return this.readTrait(in);
		}
		return null;
	}

	public void writeRank(BitOutput out, Difficulty rank) {
		out.writeValue(3, rank.code);
	}

	public void writeFlag(BitOutput out, ArmorWeight flag) {
		out.writeValue(3, flag.code);
	}

	public void writeKind(BitOutput out, Deity kind) {
		out.writeValue(kindWidth(), this.targetId(kind));
	}

	public void writeTrait(BitOutput out, AchievementId trait) {
		out.writeValue(7, this.targetId(trait));
	}

	public void writeSlot(BitOutput out, Location slot) {
		out.writeValue(3, slot.code);
	}

	public void writePotion(BitOutput out, CardDustType potion) {
		out.writeValue(potionWidth(), this.targetId(potion));
	}

	public void writeElement(BitOutput out, QuestInfo element) {
		out.writeValue(elementWidth(), element.id);
	}

	public void writeTargetType(BitOutput out, Kind input) {
		out.writeTinyBits(input.code);
	}

	public void writeTower(BitOutput out, Monster tower) {
		out.writeValue(towerWidth(), this.targetId(tower));
	}

	public void writeColor(BitOutput out, ClassDescriptor color) {
		out.writeValue(colorWidth(), color.code);
	}

	public void writeSpan(BitOutput out, ActiveAbilityType span) {
		out.writeValue(spanWidth(), span.code);
	}

	// Bit widths of the ids, which grew with the format version

	public int spanWidth() {
		// Version 27 and later use 4 bits and earlier versions use 3; for example, version 26
		// gives 3.
		return version >= 27 ? 4 : 3;
	}

	public int kindWidth() {
		return version >= 22 ? 5 : 4;
	}

	public int potionWidth() {
		return version >= 25 ? 6 : 5;
	}

	public int elementWidth() {
		return version >= 18 ? 6 : 5;
	}

	public int towerWidth() {
		return version >= 31 ? 7 : 6;
	}

	public int colorWidth() {
		// The comparison is strict, so version 12 is the first to use 5 bits while version 11
		// still uses 4; SaveCodec adds one to this for the attachments list width.
		return version > 11 ? 5 : 4;
	}
}
