package app.market.model

/** A security held in a dossier, as a security's detail is handed it; its members are read by screens not in the build. */
class PortfolioHolding

/** A security of a dossier's group (AccountGroup); its members are read by screens not in the build. */
class SecurityPosition

/** An order of a dossier's order list (DossierOrders); its members are read by screens not in the build. */
class DossierOrder
