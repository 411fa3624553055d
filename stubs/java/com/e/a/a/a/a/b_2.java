// Stand-in for the image loader's unlimited disk cache (obfuscated name): one file per uri in a
// folder, never trimmed.
package com.e.a.a.a.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class b_2 {
    private final File dir;
    private final com.e.a.a.a.b.b_2 names;

    public b_2(File dir) {
        this(dir, new com.e.a.a.a.b.b_2());
    }

    public b_2(File dir, com.e.a.a.a.b.b_2 names) {
        this.dir = dir;
        this.names = names;
    }

    /** The cached file for the uri, or null. */
    public File a(String imageUri) {
        File file = new File(dir, names.generate(imageUri));
        return file.isFile() ? file : null;
    }

    /** Deletes every cached file. */
    public void a() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Stores the bytes for the uri, replacing the old file at once (internal). */
    public void save(String imageUri, byte[] data) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, names.generate(imageUri));
        File part = new File(dir, file.getName() + ".part");
        try (FileOutputStream out = new FileOutputStream(part)) {
            out.write(data);
        }
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("cannot write " + file);
        }
    }
}
