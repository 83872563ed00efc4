package com.solderia.rebox.base.entity
