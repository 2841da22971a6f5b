/*
 * The two readable forms, parchment and book, used by readables.
 */
package com.brateto.m8.quest.model;

public enum ReadableKind { PARCHMENT, BOOK }
