package com.zaldator.m18mobile;

import android.os.Bundle;

import com.zaldator.m18core.model.Module;

import java.util.List;

/**
 * Presenter of an ESSP module group's home (employee self-service, punch card): the group's
 * modules filtered by a search text, the title, and the employee check with the server.
 */
public interface ModuleSearchContract extends AssistantEbiPresenterBase {

  List<Module> searchModules(String searchTerm);

  String getTitle();

  void save();

  void onRestoreInstanceState(Bundle savedInstanceState);
}
