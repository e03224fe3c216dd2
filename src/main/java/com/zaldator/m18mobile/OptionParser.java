/*
 * Parses command-line tokens against an Options definition into a ParsedArgs result. Subclasses
 * supply flatten, which turns the raw arguments into tokens; parseWithProperties walks them,
 * passing option tokens to handleOption and their values to parseOptionValues, then adds
 * Properties defaults and checks required options. The options, requiredOptions and cmd fields
 * hold the parse in progress, and each parse replaces them.
 */
package com.zaldator.m18mobile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

public abstract class OptionParser implements RequestFactory {

    public Options options;

    public List requiredOptions;

    public ParsedArgs cmd;

    @Override
    public ParsedArgs create(final Options options, final String[] arguments, final boolean stopAtNonOption)
        throws ParseException {
        return parseWithProperties(options, arguments, null, stopAtNonOption);
    }

    /**
     * requiredOptions shrinks as handleOption meets required keys and groups; any entry left means
     * a required option was never given.
     */
    public void checkRequiredOptions()
        throws MissingOptionException {
        if (!getRequiredOptions().isEmpty()) {
            throw new MissingOptionException(getRequiredOptions());
        }
    }

    public abstract String[] flatten(Options options, String[] arguments, boolean stopAtNonOption);

    public Options getOptions() {
        return options;
    }

    public List getRequiredOptions() {
        return requiredOptions;
    }

    public ParsedArgs parseWithProperties(Options options, String[] arguments, Properties properties, boolean stopAtNonOption) throws ParseException {

        // Values left on the shared Option objects by an earlier parse are cleared first.
        for (Option opt : (List<Option>) options.helpOptions()) {
            opt.clearValues();
        }

        setOptions(options);

        cmd = new ParsedArgs();

        boolean eatTheRest = false;

        if (arguments == null) {
            arguments = new String[0];
        }
        final ListIterator iterator = Arrays.asList(flatten(getOptions(), arguments, stopAtNonOption)).listIterator();
        while (iterator.hasNext()) {
            final String token = (String) iterator.next();

            if ("--".equals(token)) {
                eatTheRest = true;
            } else if ("-".equals(token)) {
                if (stopAtNonOption) {
                    eatTheRest = true;
                } else {
                    cmd.addArg(token);
                }
            } else if (token.startsWith("-")) {
                // An unknown dash token stops parsing only in stopAtNonOption mode; otherwise
                // handleOption rejects it with UnrecognizedOptionException.
                if (stopAtNonOption && !getOptions().hasOption(token)) {
                    eatTheRest = true;
                    cmd.addArg(token);
                } else {
                    handleOption(token, iterator);
                }
            } else {
                // Example with stopAtNonOption: tokens -a, file, -b handle -a, then keep file and
                // -b as arguments.
                cmd.addArg(token);
                if (stopAtNonOption) {
                    eatTheRest = true;
                }
            }

            if (eatTheRest) {
                while (iterator.hasNext()) {
                    final String str = (String) iterator.next();
                    if (!"--".equals(str)) {
                        cmd.addArg(str);
                    }
                }
            }
        }
        // Properties come after the tokens and fill only options not yet present, so the command
        // line wins; they never remove entries from requiredOptions.
        applyProperties(properties);
        checkRequiredOptions();
        return cmd;
    }

    /**
     * Takes the following tokens as values until a known option token or a value the option
     * rejects with a RuntimeException, stepping back so the main loop sees that token; no values
     * at all throws MissingArgumentException unless the argument is optional.
     */
    public void parseOptionValues(final Option opt, final ListIterator iterator) throws ParseException {
        while (iterator.hasNext()) {
            final String token = (String) iterator.next();

            if (getOptions().hasOption(token) && token.startsWith("-")) {
                iterator.previous();
                break;
            }

            try {
                opt.addValueForProcessing(Util.stripQuotes(token));
            } catch (final RuntimeException exp) {
                iterator.previous();
                break;
            }
        }

        if (opt.getValues() == null && !opt.hasOptionalArg()) {
            throw new MissingArgumentException(opt);
        }
    }

    public void handleOption(final String token, final ListIterator iterator) throws ParseException {

        if (!getOptions().hasOption(token)) {
            throw new UnrecognizedOptionException("Unrecognized option: " + token, token);
        }

        // The clone receives the values, so the Option held by Options keeps none from this token.
        final Option opt = (Option) getOptions().getOption(token).clone();

        if (opt.isRequired()) {
            getRequiredOptions().remove(opt.getKey());
        }

        if (getOptions().getOptionGroup(opt) != null) {
            final OptionGroup group = getOptions().getOptionGroup(opt);

            if (group.isRequired()) {
                getRequiredOptions().remove(group);
            }

            group.setSelected(opt);
        }

        if (opt.hasArg()) {
            parseOptionValues(opt, iterator);
        }

        cmd.addOption(opt);
    }

    public void applyProperties(final Properties properties) {
        if (properties == null) {
            return;
        }
        final Enumeration e = properties.propertyNames();
        while (e.hasMoreElements()) {

            final String option = e.nextElement().toString();
            if (!cmd.hasOption(option)) {
                final Option opt = getOptions().getOption(option);
                if (opt == null) {
                    continue;
                }
                final String value = properties.getProperty(option);
                if (opt.hasArg()) {
                    // An argument option takes the property value only if it has no values yet; a
                    // value it rejects is ignored but the option is still added.
                    if (opt.getValues() == null || opt.getValues().length == 0) {
                        try {
                            opt.addValueForProcessing(value);
                        } catch (final RuntimeException exp) {

                        }
                    }
                } else if (!("yes".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) || "1".equalsIgnoreCase(value))) {
                    // A flag option is added only for yes, true or 1 in any letter case; a value
                    // such as on skips it.
                    continue;
                }
                cmd.addOption(opt);
            }
        }
    }

    public void setOptions(final Options options) {
        this.options = options;
        requiredOptions = new ArrayList(options.getRequiredOptions());
    }
}
