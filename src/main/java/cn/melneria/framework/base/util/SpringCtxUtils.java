package cn.melneria.framework.base.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Holds the application's Spring context; declared as a bean so that Spring hands it in.
 */
public class SpringCtxUtils implements ApplicationContextAware {
    /**
     * Static so callers need no instance; each newly created context overwrites the last.
     */
    private static ApplicationContext context;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        context = applicationContext;
    }

    public static <T> T getBean(String name, Class<T> type) {
        // Throws NullPointerException until Spring has called the setter.
        return context.getBean(name, type);
    }
}
