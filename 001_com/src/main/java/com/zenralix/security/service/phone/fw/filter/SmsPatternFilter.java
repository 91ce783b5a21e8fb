/*
 * Judges text messages by rules in a bundled smartsms.ini file, which the constructor parses once
 * into compiled number patterns, token sets and content patterns. Checks run in a fixed order:
 * sender number, extracted token, then message text. At each stage the whitelist is consulted
 * before the blacklist, so a message matching both passes. The first hit returns a pass or block
 * result, and otherwise the next filter decides. With an unreadable file, every message falls
 * through unchanged.
 */
package com.zenralix.security.service.phone.fw.filter;

import android.content.Context;

import com.zenralix.security.service.phone.call.TextCall;
import com.zenralix.security.utility.ResourceUnpacker;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsPatternFilter extends Filter {

    private final String configFileName = "smartsms.ini";

    private ArrayList<Pattern> whitelistNumberPatterns = new ArrayList<Pattern>();
    private ArrayList<Pattern> blacklistNumberPatterns = new ArrayList<Pattern>();

    private HashSet<String> whitelistTokens = new HashSet<String>();
    private HashSet<String> blacklistTokens = new HashSet<String>();

    private ArrayList<Pattern> whitelistContentPatterns = new ArrayList<Pattern>();
    private ArrayList<Pattern> blacklistContentPatterns = new ArrayList<Pattern>();
    /**
     * Compiled from the parser's getConfigFileName value. It stays null when that fails, which
     * disables the token stage.
     */
    private Pattern extractPattern;

    public SmsPatternFilter(final Context context) {
        super(context, 256);

        File configFile = ResourceUnpacker.getRawFile(this.configFileName);
        SmsPatternConfig parser = null;
        try {
            parser = SmsPatternConfig.parseFrom(new FileInputStream(configFile));
            // invalid patterns are skipped
            for (final String patternString : parser.getWhitelistNumberPatterns()) {
                try {
                    this.whitelistNumberPatterns.add(Pattern.compile(patternString));
                } catch (final Exception e) {
                    continue;
                }
            }
            for (final String patternString : parser.getBlacklistNumberPatterns()) {
                try {
                    this.blacklistNumberPatterns.add(Pattern.compile(patternString));
                } catch (final Exception e) {
                    continue;
                }
            }
            // The token sets drop duplicates, and lookups use exact string equality.
            for (final String token : parser.getWhitelistTokens()) {
                this.whitelistTokens.add(token);
            }
            for (final String token : parser.getBlacklistTokens()) {
                this.blacklistTokens.add(token);
            }
            for (final String patternString : parser.getWhitelistContentPatterns()) {
                try {
                    this.whitelistContentPatterns.add(Pattern.compile(patternString));
                } catch (final Exception e) {
                    continue;
                }
            }
            for (final String patternString : parser.getBlacklistContentPatterns()) {
                try {
                    this.blacklistContentPatterns.add(Pattern.compile(patternString));
                } catch (final Exception e) {
                    continue;
                }
            }
            try {
                this.extractPattern = Pattern.compile(parser.getConfigFileName());
            } catch (final Exception e) {
            }
        } catch (final Exception e) {
            // a missing or unreadable config leaves the remaining rules empty
        }
    }

    /**
     * Returns true at the first pattern that matches the entire target; a match on only part of it
     * does not count. Example: the pattern 106 rejects 10690001, while 106.* accepts it.
     */
    private static boolean matchesAny(final Collection<Pattern> patterns, final String target) {
        for (final Pattern pattern : patterns) {
            if (pattern.matcher(target).matches()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final FilterResult filter(final TextCall call) {
        // Number rules are tested against the raw number only, not the formatted one.
        if (matchesAny(this.whitelistNumberPatterns, call.getRawNumber())) {
            return FilterResult.SHOULDPASS;
        }
        if (matchesAny(this.blacklistNumberPatterns, call.getRawNumber())) {
            return FilterResult.SHOULDBLOCK;
        }
        if (this.extractPattern != null) {
            // Because matches() must cover the whole text, group() returns the entire message, so
            // the token sets are compared with the full text.
            final Matcher m = this.extractPattern.matcher(call.getText());
            if (m.matches()) {
                final String token = m.group();
                if (this.whitelistTokens.contains(token)) {
                    return FilterResult.SHOULDPASS;
                }
                if (this.blacklistTokens.contains(token)) {
                    return FilterResult.SHOULDBLOCK;
                }
            }
        }
        if (matchesAny(this.whitelistContentPatterns, call.getText())) {
            return FilterResult.SHOULDPASS;
        }
        if (matchesAny(this.blacklistContentPatterns, call.getText())) {
            return FilterResult.SHOULDBLOCK;
        }
        return FilterResult.CONTINUEFILTER;
    }

}
