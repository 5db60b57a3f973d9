/*
 * Persists objects as pretty-printed JSON preceded by a signature, and loads them back only when
 * that signature verifies. save writes the same signed text to the file and to a sibling ".bak"
 * file. load falls back to the backup when reading or parsing the main file throws. Legacy files
 * are checked by a lazily built LegacySigner, all others by the injected Verifier.
 */
package lanrimex;

import app.config.GameState;
import codec3.CodecFormatException;
import files.GameFile;
import json.JsonMapper;
import com.badlogic.gdx.utils.JsonWriter;
import loading.LoadException;
import signing.LegacySigner;
import signing.Signer;
import signing.Verifier;

/**
 * Reads and writes JSON files prefixed with their signature, keeping a ".bak" copy of each file.
 */
public class LanriMexStore {

	private final JsonMapper mapper;
	private final Verifier verifier;
	private final Signer signer;
	/**
	 * Built on first legacy load; if construction throws it stays null and is retried on the next
	 * call, while the pending verify throws and load moves on to the backup.
	 */
	private LegacySigner legacySigner;

	public LanriMexStore(Signer signer, Verifier verifier) {
		this.mapper = new JsonMapper(JsonWriter.OutputType.json);
		this.signer = signer;
		this.verifier = verifier;
		this.mapper.setPretty(true);
	}
	private LegacySigner legacySigner() {
		if(this.legacySigner == null) {
			try {
				this.legacySigner = new LegacySigner("be06791b4ef56735cdb3c214da2c0281", "10001");
			} catch(Throwable t) {
				GameState.log.error("LanriMexPlugin", "Failed to create legacy game content signer", t);
			}
		}
		return this.legacySigner;
	}

	public <T> T load(GameFile file, Class<T> type, boolean legacy) {
		if(file == null) return null;
		// A missing legacy file returns null quietly; a missing non-legacy file still reaches
		// readText, whose failure sends load to the backup.
		if(legacy && !file.exists()) return null;
		try {
			return parse(file.readText(), type, legacy);
		} catch(Throwable t) {
			GameFile backup = backupFile(file);
			GameState.log.warn("LanriMexPlugin", "Could not load file " + file + ", trying backup " + backup, t);
			try {
				return this.parse(backup.readText(), type, legacy);
			} catch(Throwable error) {
				GameState.log.error("LanriMexPlugin", "Error loading backup file " + backup + ", giving up", error);
				return null;
			}
		}
	}
	<T> T parse(String text, Class<T> type, boolean legacy) throws LoadException, CodecFormatException {
		// The signature comes first, the JSON starts at the first '{'
		int jsonStart = text.indexOf('{');
		// With no '{' in the text, jsonStart is -1 and substring throws, which load treats like
		// any other failure.
		String sig = text.substring(0, jsonStart);
		String json = text.substring(jsonStart);
		// A failed check returns null instead of throwing, so load does not try the backup in that
		// case.
		boolean verified = (legacy ? legacySigner() : verifier).verify(json, sig);
		return verified ? this.mapper.read(type, json) : null;
	}

	public <T> boolean save(GameFile file, T object) {
		try {
			String text = this.sign(object);
			file.write(text, false, "UTF-8");
			try {
				GameFile backup = backupFile(file);
				// A failure here is only logged; the main file is already written, so save still
				// returns true.
				backup.write(text, false, "UTF-8");
			} catch(Throwable t) {
				GameState.log.error("LanriMexPlugin", "Error writing backup file " + file, t);
			}
			return true;
		} catch(Throwable t) {
			GameState.log.error("LanriMexPlugin", "Error loading writing file " + file, t);
			return false;
		}
	}
	<T> String sign(T object) throws CodecFormatException {
		String json = this.mapper.write(object);
		String sig = this.signer.sign(json);
		// No separator is added, so parse can split correctly only if the signature contains no
		// '{'.
		return sig + json;
	}

	private GameFile backupFile(GameFile file) {
		return file.resolveSibling(file.getName() + ".bak");
	}

}
