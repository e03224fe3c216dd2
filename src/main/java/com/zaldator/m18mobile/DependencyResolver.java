/*
 * Orders RichTextConfigurator instances by depth-first resolution. Each configurator's configure
 * call receives this resolver and may call resolve for the configurators it depends on; it is
 * added to the result only afterwards, so dependencies come before dependents. The visiting set
 * holds the current chain, which is how cycles are detected.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DependencyResolver implements RichTextConfigurator.Callback {
    public final List<RichTextConfigurator> configurators;

    public final List<RichTextConfigurator> resolved;

    public final Set<RichTextConfigurator> visiting;

    public DependencyResolver(@NonNull List<RichTextConfigurator> configurators) {
        this.configurators = configurators;
        this.resolved = new ArrayList<>(configurators.size());
        this.visiting = new HashSet<>(3);
    }

    public final void resolve(@NonNull RichTextConfigurator configurator) {
        if (resolved.contains(configurator)) {
            return;
        }
        if (visiting.contains(configurator)) {
            // Example: A's configure resolves B and B's configure resolves A; A is still in
            // visiting, so this throws and lists the chain.
            throw new IllegalStateException("Cyclic dependency chain found: " + visiting);
        }

        visiting.add(configurator);
        configurator.configure(this);
        visiting.remove(configurator);

        if (!resolved.contains(configurator)) {
            // prioritized configurators are placed at the front
            if (Prioritized.class.isAssignableFrom(configurator.getClass())) {
                // Each prioritized entry goes to index 0, so prioritized A resolved before
                // prioritized B ends up as [B, A, ...].
                resolved.add(0, configurator);
            } else {
                resolved.add(configurator);
            }
        }
    }

    @NonNull
    public List<RichTextConfigurator> resolveAll() {
        for (RichTextConfigurator configurator : configurators) {
            resolve(configurator);
        }
        return resolved;
    }
}
