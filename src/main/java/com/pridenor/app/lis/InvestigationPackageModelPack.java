/*
 * Package row holder created (and discarded) by the package adapters; it carries a key and value
 * pair like InvestigationPackageModel.
 */
package com.pridenor.app.lis;

import com.pridenor.app.lis.model.InvestigationPackageModel;

public class InvestigationPackageModelPack extends InvestigationPackageModel {
}
