package app.session;

/**
 * Settings a session may be created with; every caller passes none.
 */
public class SessionSettings {
}
