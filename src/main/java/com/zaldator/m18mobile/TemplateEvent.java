package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.Template;

/**
 * A template picked for the screen whose hash code asked for it.
 */
public class TemplateEvent {
    public final long hashCode;
    public final Template template;

    public TemplateEvent(long hashCode, Template template) {
        this.hashCode = hashCode;
        this.template = template;
    }

    public long getHashCode() {
        return hashCode;
    }

    public Template getTemplate() {
        return template;
    }
}
