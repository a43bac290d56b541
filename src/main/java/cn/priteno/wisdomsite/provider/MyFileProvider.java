/*
 * Adds nothing to FileProvider, so every request is handled by the library class.
 */
package cn.priteno.wisdomsite.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
