package app.data.db

/** The operator table's entity, named from this package too. */
typealias OperatorEntity = it.torralin.hb3.data.database.entities.OperatorEntity
