/*
 * Enumerates validation failure kinds, with Unknown as the first constant.
 */
package com.valdarix.ladder.entities;

public enum ValidatorError {
    Unknown,
    WizardNotFound,
    WrongPlayerId,
    Dsync,
    ImpossibleExperienceGain,
    UnownedFoilCards,
    UnsupportedVersion,
}
