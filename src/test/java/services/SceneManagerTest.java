/*
 * Tests saving and loading the player profile. A profile changed and saved through
 * GameState.scenes is read back equal by a new SceneManager, and a .bak file is left beside it. A
 * file with one altered value is refused, and a fresh profile is returned instead. JSON with a
 * null quest map still parses. Each test builds a LadderGame rooted in a temporary folder and
 * stops it afterwards, so saves land under that folder's data directory.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.badlogic.gdx.utils.JsonWriter;
import com.valdarix.ladder.entities.PlayerProfile;

import achievements.LadderGame;
import app.config.GameState;
import app.content.Monster;
import json.JsonMapper;

public class SceneManagerTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private LadderGame game;

    @Before
    public void start() {
        // The tests below use GameState.scenes and GameState.contentVerifier after this game is
        // built, with files under the temporary root.
        game = new LadderGame(folder.getRoot());
    }

    @After
    public void stop() {
        game.stop();
    }

    /**
     * Comparing the JSON texts compares every field the mapper writes.
     */
    private static String json(PlayerProfile profile) {
        return new JsonMapper(JsonWriter.OutputType.json).write(profile);
    }

    /**
     * Sets a value in each kind of field (strings, ints, a map, a collection and foil cards)
     * before saving.
     */
    private PlayerProfile changedAndSaved() {
        PlayerProfile profile = GameState.scenes.getProfile();
        profile.name = "Merlin";
        profile.key = "local";
        profile.relics = 123;
        profile.experience = 4567;
        profile.dailyQuestsProgress.put(3, 5);
        profile.completedHiddenQuestIds.add(31);
        profile.addFoilCard(Monster.Kiwi, 2);
        GameState.scenes.saveProfile(profile);
        return profile;
    }

    @Test
    public void profileSavedAndLoadedAgainEqualsItself() {
        PlayerProfile saved = changedAndSaved();

        // A new store loads the file, as the next start does.
        PlayerProfile loaded = new SceneManager(GameState.contentVerifier).getProfile();

        assertEquals(json(saved), json(loaded));
        assertEquals(Integer.valueOf(5), loaded.dailyQuestsProgress.get(3));
        assertTrue(loaded.isFoilCard(Monster.Kiwi));
        assertTrue(Files.exists(folder.getRoot().toPath().resolve("data/profile.json.bak")));
    }

    @Test
    public void profileWithAChangedByteIsRefused() throws Exception {
        changedAndSaved();
        Path file = folder.getRoot().toPath().resolve("data/profile.json");
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        // Only the relics number changes and the JSON stays well formed, so the refusal has to
        // come from checking the content.
        Files.write(file, text.replace("\"relics\": 123", "\"relics\": 923").getBytes(StandardCharsets.UTF_8));

        PlayerProfile loaded = new SceneManager(GameState.contentVerifier).getProfile();

        assertNotEquals(923, loaded.relics);
        // The load gives a fresh profile instead of the saved one: 0 relics and no name, not the
        // 123 and "Merlin" saved.
        assertEquals(0, loaded.relics);
        assertEquals(null, loaded.name);
    }

    @Test
    public void profileWithANullQuestMapIsRead() throws Exception {
        // A null dailyQuestsProgress must not stop the other fields from being read.
        PlayerProfile read = new JsonMapper(JsonWriter.OutputType.json).read(PlayerProfile.class,
                "{\"name\": \"Merlin\", \"dailyQuestsProgress\": null}");
        assertEquals("Merlin", read.name);
    }
}
