/*
 * A File.list filter that collects, as it goes, the entries whose names are exactly the owner's
 * md5NameLength long, adding each one with dirPrefix to results.
 */
package me.valvilio.wechatbackup.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

class DirNameFilter implements FilenameFilter {
        final WechatScanner owner;
        final List results;
        final String dirPrefix;

        DirNameFilter(WechatScanner owner, List results, String dirPrefix) {
            this.owner = owner;
            this.results = results;
            this.dirPrefix = dirPrefix;
        }

        // collects the account folders, recognised by their name length
        @Override
        public boolean accept(File dir, String name) {
            boolean matched = (name.length() == owner.md5NameLength);
            if (matched) {
                // dirPrefix ends with a separator, so this yields a full path.
                results.add(dirPrefix + name);
            }
            return matched;
        }
    }
