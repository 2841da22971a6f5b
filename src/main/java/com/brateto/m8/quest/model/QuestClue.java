/*
 * A clue made of an id, page text and the ClueTrigger attached to it.
 */
package com.brateto.m8.quest.model;

public record QuestClue(String id, String page, ClueTrigger trigger) {}
