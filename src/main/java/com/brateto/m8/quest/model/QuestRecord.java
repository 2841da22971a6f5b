/*
 * Immutable quest definition holding identity, giver, objective, clues, prerequisites and rewards,
 * plus the rules for valid display names.
 */
package com.brateto.m8.quest.model;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

public record QuestRecord(
        UUID id,
        String name,
        UUID settlementId,
        UUID giverNpcId,
        boolean repeatable,
        QuestObjective objective,
        List<QuestClue> clues,
        List<QuestPrerequisite> prerequisites,
        int npcRepReward,
        int settlementRepReward,
        int xpReward,
        int coinReward,
        List<RareReward> rareRewards
) {
    /**
     * Shorter constructor that sets rareRewards to an empty List.of().
     */
    public QuestRecord(UUID id, String name, UUID settlementId, UUID giverNpcId,
                       boolean repeatable, QuestObjective objective,
                       List<QuestClue> clues, List<QuestPrerequisite> prerequisites,
                       int npcRepReward, int settlementRepReward, int xpReward, int coinReward) {
        this(id, name, settlementId, giverNpcId, repeatable, objective,
             clues, prerequisites, npcRepReward, settlementRepReward, xpReward, coinReward,
             List.of());
    }

    /**
     * Display names exactly equal to one of these literals are rejected.
     */
    public static final Set<String> RESERVED_LITERALS = Set.of(
            "collectible", "delete", "reload", "rename", "export", "log", "cancel", "confirm");

    public static final String DISPLAY_NAME_PATTERN = "[A-Za-z0-9 _-]+";

    /**
     * Returns an error message, or empty when the name is valid. Checks run in order: blank, then
     * pattern, then reserved. "log!" fails the pattern before the reserved check. "log" fails as
     * reserved. "Log" passes, because the set lookup is case-sensitive. "  " fails as blank.
     */
    public static Optional<String> validateDisplayName(String name) {
        if (name == null || name.isBlank()) return Optional.of("name must not be empty");
        if (!name.matches(DISPLAY_NAME_PATTERN))
            return Optional.of("name may only contain letters, digits, spaces, hyphens, and underscores");
        if (RESERVED_LITERALS.contains(name)) return Optional.of("name '" + name + "' is a reserved subcommand literal");
        return Optional.empty();
    }
}
