/*
 * A FileProvider subclass with no overrides, so it behaves exactly as FileProvider.
 */
package cn.priteno.wisdomsite.provider;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
