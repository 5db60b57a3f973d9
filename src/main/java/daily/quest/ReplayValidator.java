/*
 * Replays a stored game to check it and to collect statistics. validate opens the replay file and
 * runs it through StageRunner with two callbacks. onAction registers hooks: one records round
 * stats, and another checks the player's wizard for player id, experience bound and owned foil
 * cards, then tracks quest progress and used quests. onRound derives the final figures from the
 * wizard and the session. Failures become ValidatorError codes. On a full run, a CodedException
 * with code 300 or more triggers one re-run capped at that frame, whose result is marked partial.
 */
package daily.quest;

import com.valdarix.ladder.entities.ValidatorError;

import app.config.GameState;

import replay.FrameReader;

import files.GameFile;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import game.GameContext;
import game.Session;
import game.StageRunner;
import game.UnitHolder;
import game.ability.Ability;

import achievement.Quest;

import app.error.CodedException;
import app.error.PlainException;

import app.challenge.UnitType;

import wizard.Wizard;

public class ReplayValidator {

    private void recordFailure(ValidationResult result, Exception error) {
        result.error = toValidatorError(error);
        result.exception = error;
    }

    /**
     * Each spell-related pair is filled only when that spell exists; otherwise those fields keep
     * their default 0.
     */
    private void copyStats(ValidationResult result, Wizard wizard) {
        if (wizard.activeSpell != null) {
            result.goldStart = wizard.spellPower;
            result.goldEnd = wizard.activeSpell.code;
        }
        if (wizard.secondarySpell != null) {
            result.manaStart = wizard.magicRate;
            result.manaEnd = wizard.secondarySpell.code;
        }
        if (wizard.tertiarySpell != null) {
            result.timeStart = wizard.turnTimer;
            result.timeEnd = wizard.tertiarySpell.code;
        }
        result.healthStart = wizard.fatigueRate;
        result.healthEnd = wizard.remainingTurns;
        result.seedValue = wizard.pendingExperience;
    }

    /**
     * Runs in the round callback after the wizard hook may have stored quest progress in
     * remainingCounts. That map is snapshotted and cleared, then refilled with each quest's
     * progress relative to the snapshot.
     */
    private void validateGame(GameContext ctx, ValidationInput input, ValidationResult result) {
        Wizard wizard = findWizard(ctx, input);

        // If the wizard cannot be found, findWizard throws here before any field of the result is
        // touched.
        result.experienceGain = wizard.gems - wizard.mana;

        Session session = ctx.sessionHolder.getSession();
        result.isPlayable = session.isRunning() && !session.finished;
        result.isFinished = session.finished;
        result.gameTurns = session.turns;

        // A copy is needed because clear() would otherwise empty the baseline used for the
        // subtraction.
        Map<Integer, Integer> initialCounts = new HashMap<>(result.remainingCounts);
        result.remainingCounts.clear();

        wizard.applyEffect(empowerment -> recordFoilDelta(initialCounts, result, empowerment));

        copyStats(result, wizard);
    }

    /**
     * Both hooks capture the same result object, which they fill while the runner plays the
     * replay.
     */
    private void scheduleCallbacks(GameContext ctx, ValidationInput input, ValidationResult result) {
        ctx.config.settings.add(() -> recordRoundStats(result, ctx));
        ctx.config.wizardStates.add(index -> validateWizardAction(input, ctx, result, index));
    }

    private FrameReader openReplay(ValidationInput input) {
        GameFile save = GameState.hud.getGameFile(input.gameId, input.playerId);
        return new FrameReader(new BufferedInputStream(save.openInput(8000)), input.version);
    }

    /**
     * Checked in this order. A ValidationException supplies its own code, CodedException maps to
     * Dsync, PlainException maps to UnsupportedVersion, and anything else maps to Unknown.
     */
    private ValidatorError toValidatorError(Exception ex) {
        if (ex instanceof ValidationException) {
            return ((ValidationException)ex).getError();
        } else if (ex instanceof CodedException) {
            return ValidatorError.Dsync;
        } else if (ex instanceof PlainException) {
            return ValidatorError.UnsupportedVersion;
        } else {
            return ValidatorError.Unknown;
        }
    }

    /**
     * The WizardNotFound thrown here is turned back into that code by toValidatorError when
     * runValidation catches it.
     */
    private Wizard findWizard(GameContext ctx, ValidationInput input) {
        Wizard wizard = ctx.entityManager.findHero(input.wizardIndex);
        if (wizard == null) {
            throw new ValidationException(ValidatorError.WizardNotFound);
        }

        return wizard;
    }

    /**
     * Only quests with positive progress are recorded. With an earlier count of 2 and progress now
     * 5 it stores 3; a quest absent from the baseline stores its full progress, for example 5.
     */
    private static void recordFoilDelta(Map<Integer, Integer> initialCounts, ValidationResult result, Ability ability) {
        if (ability instanceof Quest) {
            Quest quest = (Quest)ability;
            if (quest.getProgress() > 0) {
                Integer earlyCount = initialCounts.get(quest.typeId);
                if (earlyCount == null) {
                    result.remainingCounts.put(quest.typeId, quest.getProgress());
                } else {
                    //noinspection UnnecessaryBoxing
                    result.remainingCounts.put(quest.typeId, quest.getProgress() - earlyCount.intValue());
                }
            }
        }
    }

    private static void recordRoundStats(ValidationResult result, GameContext ctx) {
        result.unitCount = ctx.capacityInfo.getUsed();
        result.itemCount = ctx.sessionHolder.getSession().locationId;
        result.potionCount = ctx.difficultySetting.getDifficulty().code;
    }

    private static void recordFoilOwned(ValidationResult result, Ability ability) {
        if (ability instanceof Quest) {
            Quest quest = (Quest)ability;
            if (quest.getProgress() > 0) {
                result.remainingCounts.put(quest.typeId, quest.getProgress());
            }
        }
    }

    /**
     * A used quest moves into recruitedUnitIds and leaves remainingCounts, so it is not counted
     * again unless progress is recorded for it later.
     */
    private static void recordFoilUsed(ValidationResult result, Wizard wizard, Quest quest) {
        result.recruitedUnitIds.add(quest.typeId);
        result.remainingCounts.remove(quest.typeId);
    }

    /**
     * Hooks fire with an index; any index other than the player's wizard is ignored. checkWizard
     * throws before the tracking hooks are attached, so a rejected wizard contributes no quest
     * data.
     */
    private void validateWizardAction(ValidationInput input, GameContext ctx, ValidationResult result, int wizardIndex) {
        if (wizardIndex != input.wizardIndex) {
            return;
        }

        Wizard wizard = findWizard(ctx, input);

        checkWizard(wizard, input);

        wizard.applyEffect(empowerment -> recordFoilOwned(result, empowerment));
        wizard.stanceTracker.add((wiz, ability) -> recordFoilUsed(result, wiz, ability));

        // heroCount stays 0 when no UnitType with this index is found.
        UnitType type = ctx.entityManager.findFirstOfTypeWithId(UnitType.class, wizardIndex);
        if (type != null) {
            result.heroCount = type.getClassDef().id;
        }
    }

    /**
     * maxFrame is Integer.MAX_VALUE for a full run; any other value limits the replay and is
     * reported as partialCount.
     */
    private ValidationResult runValidation(ValidationInput input, int maxFrame) {
        final long startTime = System.nanoTime();

        ValidationResult result = new ValidationResult();

        try (FrameReader replay = openReplay(input)) {
            final StageRunner runner = new StageRunner();
            // The runner's final level is narrowed to int for the result.
            result.finalLevel = (int) runner.run(input.version, replay, ctx -> onAction(input, result, ctx), ctx -> onRound(input, result, ctx), maxFrame).getLevel();

            if (maxFrame != Integer.MAX_VALUE) {
                result.partialCount = maxFrame;
            }
        } catch (CodedException ex) {
            // A desync at frame 300 or later is retried once, validating only up to that frame
            if (ex.getCode() >= 300 && maxFrame == Integer.MAX_VALUE) {
                // The exception code serves as the frame limit, so code 450 re-runs with maxFrame
                // 450 and the game ends up PartiallyValid. The nested run is no longer uncapped,
                // so a second desync is recorded as Dsync rather than retried again.
                int partialMaxFrame = ex.getCode();
                return runValidation(input, partialMaxFrame);
            } else {
                recordFailure(result, ex);
            }
        } catch (Exception ex) {
            recordFailure(result, ex);
        } finally {
            // Runs even on the retry path, but the retried call returns its own result, so the
            // reported time covers only the second run.
            result.elapsedMillis = (int)((System.nanoTime() - startTime) / 1000000);
        }

        return result;
    }

    /**
     * Each holder's getCount value must be in the owned id set; the first miss throws
     * UnownedFoilCards naming the kind, the holder, the kind code and that value.
     */
    private void checkOwnedFoils(Set<Integer> typeIds, Set<? extends UnitHolder> foils) {
        for (UnitHolder foil : foils) {
            if (!typeIds.contains(foil.getCount())) {
                throw new ValidationException(ValidatorError.UnownedFoilCards, "Player does not own " + foil.getKind() + " " + foil + " (" + foil.getKind().code + ", " + foil.getCount() + ")");
            }
        }
    }

    private void checkAllOwnedFoils(Wizard wizard, ValidationInput input) {
        checkOwnedFoils(input.foilHeroIds, wizard.masteries);
        checkOwnedFoils(input.foilTowerIds, wizard.spells);
        checkOwnedFoils(input.foilItemIds, wizard.achievements);
        checkOwnedFoils(input.foilPotionIds, wizard.researches);
    }

    private void checkWizard(Wizard wizard, ValidationInput input) {
        // A gold value of 0 or below skips the player-id comparison.
        if (wizard.gold > 0 && wizard.gold != input.playerId) {
            throw new ValidationException(ValidatorError.WrongPlayerId);
        }

        // The wizard's mana may not exceed the experience stored on the profile.
        if (wizard.mana > input.experience) {
            throw new ValidationException(ValidatorError.ImpossibleExperienceGain);
        }

        checkAllOwnedFoils(wizard, input);
    }

    private void onAction(ValidationInput input, ValidationResult result, GameContext ctx) {
        scheduleCallbacks(ctx, input, result);
    }

    private void onRound(ValidationInput input, ValidationResult result, GameContext ctx) {
        validateGame(ctx, input, result);
    }

    public ValidationResult validate(ValidationInput input) {
        return runValidation(input, Integer.MAX_VALUE);
    }
}
