/*
 * An item id paired with its reward chance as a percentage.
 */
package com.brateto.m8.quest.model;

public record RareReward(String itemId, double chancePercent) {}
