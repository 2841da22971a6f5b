package com.brateto.m8.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Tells whether a file changed since the last {@link #mark()}: created, deleted, modified or
 * replaced. Polled rather than watched, so it costs one stat per check and needs no thread.
 */
public final class FileWatch {

    /** Runs the caller's own write to the watched file. */
    @FunctionalInterface
    public interface IoAction {
        void run() throws IOException;
    }

    /**
     * What the file looked like. The file key (inode) catches a replacement by atomic move even
     * when size and time happen to match; a missing file is {@link #ABSENT}.
     */
    private record State(long size, long modifiedNanos, Object fileKey) {}

    private static final State ABSENT = new State(-1, Long.MIN_VALUE, null);

    private final Path path;
    /** Null when no mark is held, so the next {@link #changed()} answers true. */
    private State marked;

    private FileWatch(Path path) {
        this.path = path;
    }

    public static FileWatch file(Path path) {
        return new FileWatch(path);
    }

    /** Records the file's present state as the baseline. */
    public void mark() {
        marked = current();
    }

    public boolean changed() {
        return marked == null || !marked.equals(current());
    }

    /** Drops the mark, so the next {@link #changed()} is true. */
    public void invalidate() {
        marked = null;
    }

    /**
     * Runs the caller's own write and marks afterwards, so that write is not taken for an
     * outside change. A failed write leaves the mark alone: the file was not replaced, and an
     * outside change made before it must still be seen.
     */
    public void ownWrite(IoAction action) throws IOException {
        action.run();
        mark();
    }

    private State current() {
        try {
            BasicFileAttributes a = Files.readAttributes(path, BasicFileAttributes.class);
            return new State(a.size(),
                    a.lastModifiedTime().to(TimeUnit.NANOSECONDS),
                    Objects.requireNonNullElse(a.fileKey(), path));
        } catch (IOException e) {
            // A missing or unreadable file counts as absent; when it comes back it differs.
            return ABSENT;
        }
    }
}
